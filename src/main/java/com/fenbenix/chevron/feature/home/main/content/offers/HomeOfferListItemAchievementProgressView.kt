package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.utils.compose.AppTheme

/** The leading visual of an achievement offer: how far the user got towards the goal. */
@Composable
fun HomeOfferListItemAchievementProgressView(achievementProgress: OfferAchievementProgress) {
    CircularProgressIndicator(
        progress = { achievementProgress.progress.coerceIn(0f, 1f) },
        modifier = Modifier.size(56.dp),
        color = AppTheme.palette.primary,
    )
}
