/*
 * Draws the row shown when no reward voucher is available: a surface-filled row with a square icon
 * tile on the left and a message on the right. All colors and the text style come from AppTheme,
 * so the row follows the current palette.
 */
package com.fenbenix.chevron.feature.pay.inside.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.chevron.utils.compose.defaultHeight
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun ActiveVoucherItemEmptyView(
    modifier: Modifier,
) {
    // The row fills the width and centers its children vertically, so the icon tile stays level
    // with the message even if the message wraps to several lines.
    Row(
        modifier = Modifier
            .composedContainer()
            .fillMaxWidth()
            .filledContainer(AppTheme.palette.surface),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Padding comes before size and fill, so the 12dp sits outside the defaultHeight square
        // and the filled tile itself stays exactly defaultHeight wide.
        Box(
            modifier = Modifier
                .padding(12.dp)
                .size(defaultHeight)
                .filledContainer(AppTheme.palette.surfaceVariant),
            contentAlignment = Alignment.TopStart,
        ) {
            // A null contentDescription means accessibility services skip the icon and read only
            // the message beside it.
            Icon(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_no_reward),
                contentDescription = null,
                tint = AppTheme.palette.primary
            )
        }
        // weight(1f) gives the text all the width left after the tile, so a long message wraps
        // instead of making the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp, end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.no_rewards_available_right_now),
                color = AppTheme.palette.onSurface,
                style = AppTheme.typography.bodyText
            )
        }
    }
}
