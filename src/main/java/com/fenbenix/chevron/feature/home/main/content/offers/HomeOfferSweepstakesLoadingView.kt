/*
 * Draws a placeholder card for a sweepstakes offer while its data loads: a rounded, card-colored
 * box holding three stacked shimmering bars. Each bar takes the caller's Shimmer instance, so one
 * animation drives them all and keeps them in step with other views given the same instance.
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
fun HomeOfferSweepstakesLoadingView(
    modifier: Modifier = Modifier,
    shimmerInstance: Shimmer
) {
    // The caller's modifier is widened and given the rounded background first; the 24dp padding
    // follows, so it insets the bars inside the card instead of spacing the card out.
    Box(
        modifier = ApiMiscUtils.backgroundWithRoundedCorners(
            cornerRadius = 8f,
            modifier = modifier.fillMaxWidth(),
            color = AppTheme.palette.cardBackground
        )
            .padding(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bars stack to 90 + (16 + 28) + (8 + 28) = 170dp, making the card 218dp tall with
            // its 24dp top and bottom padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .shimmer(shimmerInstance)
                    .filledContainer(
                        color = AppTheme.palette.shimmerBackground
                    )
            )
            // Top padding comes before height, so the 16dp is a gap above the 28dp bar rather than
            // part of it.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(28.dp)
                    .shimmer(shimmerInstance)
                    .filledContainer(
                        color = AppTheme.palette.shimmerBackground
                    )
            )
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(28.dp)
                    .shimmer(shimmerInstance)
                    .filledContainer(
                        color = AppTheme.palette.shimmerBackground
                    )
            )
        }
    }
}
