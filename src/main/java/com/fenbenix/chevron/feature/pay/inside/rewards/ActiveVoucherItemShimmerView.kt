/*
 * Draws a loading placeholder shaped like a voucher row: a square tile and three text bars of
 * shrinking width. All four blocks use the one Shimmer passed in, so they animate together instead
 * of each running its own sweep. The outer row uses the same container, width and surface fill as
 * the empty view, so the two take the same frame.
 */
package com.fenbenix.chevron.feature.pay.inside.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.composedContainer
import com.fenbenix.chevron.utils.compose.defaultHeight
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun ActiveVoucherItemShimmerView(
    modifier: Modifier,
    shimmerInstance: Shimmer,
) {
    Row(
        modifier = Modifier
            .composedContainer()
            .fillMaxWidth()
            .filledContainer(AppTheme.palette.surface),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The outer 8dp plus the inner 4dp give 12dp around the tile, which matches the padding
        // around the empty view's icon tile.
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .size(defaultHeight)
                    .shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.surfaceVariant)
            )
        }
        // The column takes the width left after the tile; three 16dp bars with 8dp gaps make it
        // 3×16 + 2×8 = 64dp tall.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Bar widths of 0.8, 0.6 and 0.4 are fractions of the column's width, so a 200dp
            // column gives bars of 160dp, 120dp and 80dp.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.8f)
                    .shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.surfaceVariant)
            )
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.6f)
                    .shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.surfaceVariant)
            )
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth(0.4f)
                    .shimmer(shimmerInstance)
                    .filledContainer(AppTheme.palette.surfaceVariant)
            )
        }
    }
}
