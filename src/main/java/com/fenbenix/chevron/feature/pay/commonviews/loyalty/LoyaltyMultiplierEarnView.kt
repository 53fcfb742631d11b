/*
 * Draws a one-row loyalty banner for a fuel-up that compares the normal points-per-gallon rate
 * with the multiplied rate. Only `pointsEarn` and `pointsEarnWithMultiplier` are read from
 * `LoyaltyState`. Both go through the same `pts_per_gal` string after being formatted with
 * US-locale digit grouping, so the two lines always use the same wording. A reward icon sits on
 * the left, the two rates are stacked in the middle, and a short "earn more" message is
 * right-aligned.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer
import java.text.NumberFormat
import java.util.Locale

@Composable
fun LoyaltyMultiplierEarnView(
    modifier: Modifier = Modifier,
    loyaltyState: LoyaltyState,
) {
    // The caller's modifier is applied first, so any size or placement it sets comes before the
    // full width, the container styling and the 12dp vertical padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .composedContainer()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon is decorative, so `contentDescription` is null and accessibility services skip
        // it. The 12dp start padding keeps it off the container's left edge.
        Icon(
            painter = painterResource(id = R.drawable.ic_rewards),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp)
                .size(32.dp),
            tint = AppTheme.palette.accent
        )

        // `weight(1f)` makes the Row measure the trailing message first, then give this column
        // whatever width is left.
        Column(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The base rate is struck through to show it is replaced. `NumberFormat` with
            // `Locale.US` turns a `pointsEarn` of 1000 into "1,000" whatever the device locale is.
            Text(
                text = stringResource(
                    R.string.pts_per_gal,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(loyaltyState.pointsEarn)
                ),
                color = AppTheme.palette.textMuted,
                style = AppTheme.typography.captionStyle.copy(
                    textDecoration = TextDecoration.LineThrough
                )
            )

            Text(
                text = stringResource(
                    R.string.pts_per_gal,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(loyaltyState.pointsEarnWithMultiplier)
                ),
                color = AppTheme.palette.accent,
                style = AppTheme.typography.bodySemiBold,
            )
        }
        // This message is capped at two lines and aligned to the end, with 16dp of end padding, so
        // it stays against the row's right edge.
        Text(
            text = stringResource(R.string.you_will_earn_more_pts_on_this_fuel_up),
            modifier = Modifier.padding(end = 16.dp),
            color = AppTheme.palette.textAccent,
            maxLines = 2,
            style = AppTheme.typography.labelBold.copy(
                textAlign = TextAlign.End
            ),
        )
    }
}
