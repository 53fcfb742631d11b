/*
 * Draws a 48dp full-width clickable row with a location icon and a localized label, followed by a
 * divider. A click sends UseCurrentLocation carrying the same label text that is shown.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SelectStationUseCurrentLocationView(onClick: (SelectStationInteractions) -> Unit) {
    // The resolved string serves as both the shown text and the event payload, so the event
    // carries the text in the current locale.
    val title = stringResource(R.string.use_current_location)
    Row(
        modifier = Modifier.height(48.dp).fillMaxWidth().clickable { onClick(SelectStationInteractions.UseCurrentLocation(title)) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription means accessibility services read only the label text.
        Icon(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.height(20.dp),
            tint = AppTheme.palette.iconColor
        )
        Text(
            text = title,
            color = AppTheme.palette.textColor,
            style = AppTheme.typography.bodyLarge
        )
    }
    // The divider is a sibling after the Row, so it sits outside the clickable area, and the
    // caller's layout places it.
    HorizontalDivider(color = AppTheme.palette.dividerColor)
}
