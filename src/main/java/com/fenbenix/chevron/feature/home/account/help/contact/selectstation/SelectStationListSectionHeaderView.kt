/*
 * Renders a station-list section header: a string resource shown in the theme's header color and
 * section-header style.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SelectStationListSectionHeaderView(
    modifier: Modifier,
    @StringRes stringId: Int
) {
    // The caller's modifier passes straight to Text, so the list sets the spacing.
    Text(
        modifier = modifier,
        text = stringResource(stringId),
        color = AppTheme.palette.headerText,
        style = AppTheme.typography.sectionHeader,
    )
}
