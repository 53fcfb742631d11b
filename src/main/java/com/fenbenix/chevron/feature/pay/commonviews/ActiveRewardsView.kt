/*
 * Shows a tappable card that leads to active rewards: a rewards icon, the title and a right arrow
 * on a filled surface background. The title is resolved from a string resource once and passed to
 * onClick, so the caller gets the same text the card shows.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun ActiveRewardsView(modifier: Modifier, onClick: (title: String) -> Unit){
    // Resolving the title outside the click lambda lets the handler use it without reading a
    // resource during the click.
    val title = stringResource(id = R.string.active_rewards)
    // Clickable comes before the 16dp padding so the ripple and touch area cover the whole filled
    // card, not just its inner content.
    Column(
        modifier = modifier.fillMaxWidth().filledContainer(AppTheme.palette.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick(title) })
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_rewards),
                modifier = Modifier,
                contentDescription = null,
                tint = AppTheme.palette.accent,
            )

            // Weight 1f makes this column take the width left between the two icons, so the arrow
            // stays at the end of the row.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(weight = 1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    color = AppTheme.palette.accent,
                    text = title,
                    style = AppTheme.typography.title)
            }

            // The arrow has a fixed 24dp size and the same accent tint as the title and the
            // rewards icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
                tint = AppTheme.palette.accent)
        }
    }
}
