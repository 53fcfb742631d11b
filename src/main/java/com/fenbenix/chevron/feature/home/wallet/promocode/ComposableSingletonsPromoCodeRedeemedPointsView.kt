/*
 * Holds one shared composable lambda, built once with a fixed key, tracking turned off, and a
 * ComposableLambdaDispatcher(6) body.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.wallet.ComposableLambdaDispatcher

val pointsViewLambda: ComposableLambda = composableLambdaInstance(
    key = 958852473,
    tracked = false,
    block = ComposableLambdaDispatcher(6)
)
