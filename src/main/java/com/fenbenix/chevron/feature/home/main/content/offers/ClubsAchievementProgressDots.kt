/*
 * Builds FlowRow content that shows an achievement's progress as a row of circular dots, in a
 * small list size and a larger details size. Each builder returns a composable lambda for a
 * FlowRowScope, which the caller runs inside its FlowRow. It emits one dot per index from 0 up to
 * max converted with toInt(). Indexes below current are filled and the rest are outlined. With max
 * 5 and current 2, dots 0–1 are filled and 2–4 are outlined. A max of zero or less gives no dots,
 * and a current above max fills every dot.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.utils.compose.AppTheme

// One dot per step: filled for steps already reached, outlined for the rest.
internal fun clubsAchievementProgressDots(progress: OfferAchievementProgress): @Composable FlowRowScope.() -> Unit = {
    repeat(progress.max.toInt()) { index ->
        if (index < progress.current.toInt()) {
            // A reached step is drawn as a 16dp circle filled with the primary colour.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        AppTheme.palette.primary,
                        CircleShape
                    )
            )
        } else {
            // A step not yet reached is drawn as a 16dp circle with a 2dp outline and no fill.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .border(BorderStroke(2.dp, AppTheme.palette.outline), CircleShape)
            )
        }
    }
}

// Larger variant of the progress dots used on the offer details screen.
internal fun offerDetailsClubsAchievementProgressDots(progress: OfferAchievementProgress): @Composable FlowRowScope.() -> Unit = {
    repeat(progress.max.toInt()) { index ->
        if (index < progress.current.toInt()) {
            // Same split by index as the list version, at 24dp per dot.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        AppTheme.palette.primary,
                        CircleShape
                    )
            )
        } else {
            // The outline is 3dp here, scaled up with the larger dot.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .border(BorderStroke(3.dp, AppTheme.palette.outline), CircleShape)
            )
        }
    }
}
