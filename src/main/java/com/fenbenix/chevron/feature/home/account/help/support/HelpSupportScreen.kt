/*
 * Holds two composable lambdas, one rendering the screen preview and one the footer preview.
 */
package com.fenbenix.chevron.feature.home.account.help.support

import androidx.compose.runtime.Composable

internal val helpSupportScreenLambda: @Composable () -> Unit = {
    HelpSupportScreenPreview()
}

internal val helpSupportScreenFooterLambda: @Composable () -> Unit = {
    HelpSupportScreenFooterPreview()
}
