/*
 * Draws an offer's club achievement progress as wrapping progress dots, then a row with an
 * optional rewards icon and the tracker's description. A finished tracker turns both the icon and
 * the text to the accent colour.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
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
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.semiBold

@Composable
fun HomeOfferListItemClubsAchievementProgressView(offer: Offer) {
    // An offer without a tracker returns here and emits neither row.
    val tracker = offer.achievementProgress ?: return

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.padding(top = 8.dp)
    ) {
        // The helper returns a content block, which is invoked with the FlowRow's scope as its
        // receiver so the dots it emits wrap with 4 dp gaps.
        clubsAchievementProgressDots(tracker)(this)
    }

    // Progress is complete once no steps remain
    val remaining = tracker.max.toInt() - tracker.current.toInt()
    // Only an exact zero counts. Max 5 and current 3 leave 2 and stay unclaimed, and current above
    // max gives a negative value that is not claimable either.
    val claimable = remaining == 0

    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(top = 4.dp)
    ) {
        if (claimable) {
            Icon(
                painter = painterResource(id = R.drawable.ic_rewards),
                contentDescription = null,
                tint = AppTheme.palette.accent,
                modifier = Modifier.size(16.dp)
            )
        }
        // Without a description the row holds at most the icon.
        tracker.description?.let {
            Text(
                text = it,
                style = AppTheme.typography.body.semiBold(),
                color = if (claimable) AppTheme.palette.accent else AppTheme.palette.secondary
            )
        }
    }
}
