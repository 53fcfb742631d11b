/*
 * Draws one tappable row offering the user's current location: a 24 dp location icon and a label,
 * both in the theme's primary colour, spaced 8 dp apart and vertically centred. The row fills the
 * available width at a fixed 48 dp height. A tap anywhere on it is forwarded to onClick. The
 * composable holds no state of its own, and any caller modifier is applied before the row's own
 * size and click modifiers.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
fun StoreLocatorSearchUseCurrentLocationView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the label text.
        Icon(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.primary,
        )
        Text(
            text = stringResource(R.string.use_current_location),
            color = AppTheme.palette.primary,
            style = AppTheme.typography.bodyMedium
        )
    }
}
