/*
 * Keeps one composable lambda, built once around ComposePreviewLambda(12), so every use shares
 * that instance.
 */
package com.fenbenix.chevron.feature.home.account.myaccount

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.ComposePreviewLambda

internal object ComposableSingletons {
    val `lambda-2`: ComposableLambda = composableLambdaInstance(1110715987, false, ComposePreviewLambda(12))
}
