/*
 * Draws a rewards card that shows a logo and the mobile-number prompt, and reacts to two inputs:
 * `linked` and whether `account` is present. When linked, the card is tappable and shows a
 * trailing plus icon if there is no account or a check icon if there is one. When not linked, taps
 * are disabled and an info row with a not-supported notice appears under the header instead. A tap
 * hands the resolved prompt string back through `onClick`, so the caller gets the same text the
 * user saw.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
internal fun GroceryRewardsView(
    modifier: Modifier,
    linked: Boolean,
    account: RewardsAccount?,
    onClick: (String) -> Unit
) {
    // Resolved once so the exact same localized string is both shown in the header and passed to
    // `onClick`; the click lambda captures this value.
    val rewardsPrompt = stringResource(R.string.rewards_mobile_number)
    // Remembered so the same interaction source survives recomposition and the ripple state is not
    // lost on each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters: the container fill comes before `clickable`, so the ripple draws
    // over the filled background, and the padding comes after it, so the padded area is also part
    // of the touch target. With `enabled = linked`, taps do nothing and show no ripple when not
    // linked.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .filledContainer(AppTheme.palette.container)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = linked,
                onClick = { onClick(rewardsPrompt) }
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.img_rewards_logo),
                    contentDescription = null
                )

                // Takes the remaining width through `weight(1f)`, so the trailing icon keeps its
                // place. Long prompts are cut with an ellipsis after two lines.
                Text(
                    text = rewardsPrompt,
                    color = if (linked && account != null) {
                        AppTheme.palette.linkedText
                    } else {
                        AppTheme.palette.textPrimary
                    },
                    style = AppTheme.typography.bodyStyle,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // The trailing icon appears only when linked, and the not-linked info row only
                // when not linked, so exactly one of them is shown for any input.
                if (linked) {
                    Icon(
                        painter = painterResource(
                            if (account == null) R.drawable.ic_plus else R.drawable.ic_check
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (account == null) {
                            AppTheme.palette.textPrimary
                        } else {
                            AppTheme.palette.accent
                        }
                    )
                }
            }

            if (!linked) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        tint = AppTheme.palette.secondary
                    )
                    Text(
                        text = stringResource(R.string.not_supported_no_discount),
                        color = AppTheme.palette.secondary,
                        style = AppTheme.typography.infoStyle
                    )
                }
            }
        }
    }
}
