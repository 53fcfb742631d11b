/*
 * Renders an offer's achievement progress as a flow of dots followed by a status row, both driven
 * by one OfferAchievementProgress value. Completion is worked out once and decides both whether
 * the reward icon shows and which palette colour the description takes. The two rows are emitted
 * as siblings, so the caller's layout decides how they stack, and the passed modifier reaches only
 * the dots.
 */
package com.fenbenix.chevron.feature.offers.details.views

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
import com.fenbenix.chevron.feature.home.main.content.offers.offerDetailsClubsAchievementProgressDots
import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun OfferDetailsClubsOfferAchievementProgressView(
    modifier: Modifier = Modifier,
    achievementProgress: OfferAchievementProgress,
) = with(achievementProgress) {
    // Both values go through toInt before subtracting, so max 3 and current 3 give 0 and count as
    // complete, while current 2 gives 1 and does not.
    val isComplete = max.toInt() - current.toInt() == 0
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = offerDetailsClubsAchievementProgressDots(achievementProgress)
    )

    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isComplete) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_rewards),
                contentDescription = null,
                tint = AppTheme.palette.accentColor
            )
        }
        // A null description leaves the row holding only the icon when complete, or nothing at all
        // otherwise.
        description?.let {
            Text(
                text = it,
                style = AppTheme.typography.bodySmall,
                color = if (isComplete) AppTheme.palette.accentColor else AppTheme.palette.mutedColor
            )
        }
    }
}
