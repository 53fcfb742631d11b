/*
 * Shows a non-interactive warning banner: a warning icon beside caller-supplied text on a
 * warning-colored container. The caller decides the message; the layout and colors are fixed here.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
internal fun NoRewardsWarningView(modifier: Modifier = Modifier, text: String) {
    // The padding is applied after `filledContainer`, so the warning background also covers the
    // padded area around the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .filledContainer(AppTheme.palette.warningContainer)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with a null `contentDescription`, so accessibility services
        // announce only the text.
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.warningIcon
        )
        // There is no `maxLines` limit, so long text wraps and the row grows taller while the icon
        // stays vertically centered.
        Text(
            text = text,
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.warningStyle
        )
    }
}
