/*
 * Draws a loading skeleton for a promotion list item: a rounded surface card holding one tall
 * block and two shorter bars stacked in a column. The caller supplies the Shimmer, so one instance
 * drives the animation of every block here.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
internal fun HomeOffersPromotionListItemPlaceholderView(
    shimmerInstance: Shimmer
) {
    Box(
        modifier = ApiMiscUtils.backgroundWithRoundedCorners(
            8f,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            AppTheme.palette.surface
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 24dp padding insets the blocks from the card edge, and spacedBy puts an 8dp gap
        // between each pair of blocks.
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Shimmer comes before filledContainer in the chain so that the effect covers the
            // placeholder fill drawn after it.
            Box(
                modifier = Modifier.fillMaxWidth().height(96.dp).shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.placeholder).padding(bottom = 8.dp)
            )
            // The two 28dp bars give a content height of 96 + 28 + 28 + 2 × 8 = 168dp, or 216dp
            // with the 24dp padding above and below.
            Box(
                modifier = Modifier.fillMaxWidth().height(28.dp).shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.placeholder)
            )
            Box(
                modifier = Modifier.fillMaxWidth().height(28.dp).shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.placeholder)
            )
        }
    }
}
