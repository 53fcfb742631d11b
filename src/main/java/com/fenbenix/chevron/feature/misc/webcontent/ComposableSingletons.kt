/*
 * Holds one untracked composable lambda instance, built once with a fixed key, whose body is
 * dispatched by ComposableLambdaDispatcher with selector 13.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import androidx.compose.runtime.internal.composableLambdaInstance

import com.fenbenix.chevron.feature.home.wallet.ComposableLambdaDispatcher

object ComposableSingletons {
    val webContentLambda =
        composableLambdaInstance(
            key = -1962496524,
            tracked = false,
            block = ComposableLambdaDispatcher(13)
        )
}
