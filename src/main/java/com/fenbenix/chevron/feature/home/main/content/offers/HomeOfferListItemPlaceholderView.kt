/*
 * Draws a grey skeleton of one offer list card while the real data loads: a rounded surface card
 * holds a square block beside a column of three bars. Every block takes the same `shimmerInstance`
 * from the caller, so the shimmer library can animate them together with other placeholders that
 * share it. All sizes are fixed, and no state is read.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.defaultHeight
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun HomeOfferListItemPlaceholderView(
    modifier: Modifier = Modifier,
    shimmerInstance: Shimmer,
) {
    // Padding comes before `background`, so the 16dp side inset sits outside the card and the
    // surface color is drawn only inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                color = AppTheme.palette.surface,
                shape = RoundedCornerShape(8.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The inner 16dp padding keeps the blocks off the card edges, and `spacedBy(16.dp)` sets
        // the gap between the square and the bar column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A square `defaultHeight` on each side. `shimmer` comes before `filledContainer` in
            // the chain, so the fill and its shape receive the shimmer effect.
            Box(
                modifier = Modifier
                    .size(defaultHeight)
                    .shimmer(shimmerInstance)
                    .filledContainer(color = AppTheme.palette.shimmer),
            )

            // The height is fixed to `defaultHeight` to match the square. `SpaceBetween` then
            // splits the leftover space into two equal gaps: the bars are 16 + 16 + 30 = 62dp
            // tall, so a 100dp height would leave two 19dp gaps.
            Column(
                modifier = Modifier
                    .height(defaultHeight),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 40dp end padding makes this first bar stop short of the column's right edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 40.dp)
                        .height(16.dp)
                        .shimmer(shimmerInstance)
                        .filledContainer(color = AppTheme.palette.shimmer),
                )
                Box(
                    modifier = Modifier
                        .size(width = 78.dp, height = 16.dp)
                        .shimmer(shimmerInstance)
                        .filledContainer(color = AppTheme.palette.shimmer),
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .shimmer(shimmerInstance)
                        .filledContainer(color = AppTheme.palette.shimmer),
                )
            }
        }
    }
}
