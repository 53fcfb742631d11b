/*
 * Draws one tappable list row with a single-line title from a string resource, an optional
 * right-aligned subtitle and a trailing arrow icon, followed by a full-width divider. The caller
 * supplies the tap action.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
internal fun ContactUsListItemView(
    titleRes: Int,
    subtitle: String?,
    onClick: () -> Unit,
) {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start,
    ) {
        // Because clickable comes before padding, the 24dp and 14dp insets are part of the touch
        // area.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 24.dp, vertical = 14.dp),
            Arrangement.Start,
            Alignment.CenterVertically,
        ) {
            // Title and subtitle each have weight 1f, so they split the width beside the 24dp icon
            // equally. Without a subtitle, the title takes all of it. Text longer than one line is
            // ellipsized.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f),
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.bodyStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // A null subtitle adds no Text at all.
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.palette.secondaryTextColor,
                    style = AppTheme.typography.bodyStyle,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // Its null contentDescription marks the arrow as decorative for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.palette.secondaryTextColor,
            )
        }
        // The divider sits outside the Row, so it is neither clickable nor padded.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.palette.dividerColor,
        )
    }
}
