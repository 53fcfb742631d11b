/*
 * Holds a composable lambda that renders the list item preview.
 */
package com.fenbenix.chevron.feature.home.account.help.support

import androidx.compose.runtime.Composable

internal val helpSupportListItemLambda: @Composable () -> Unit = {
    HelpSupportListItemViewPreview()
}
