package com.fenbenix.chevron.feature.home.account.help.delete

import androidx.compose.runtime.Composable

/**
 * Renders only the preview composable, with no view model.
 */
internal val deleteAccountScreenLambda: @Composable () -> Unit = {
    CaDeleteAccountScreenPreview()
}
