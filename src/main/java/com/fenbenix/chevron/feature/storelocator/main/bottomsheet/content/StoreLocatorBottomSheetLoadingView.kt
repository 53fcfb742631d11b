/*
 * Renders a loading skeleton for the store list: a column of full-width 64dp boxes spaced 16dp
 * apart, all animated by one shared shimmer.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.containerStyle
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun StoreLocatorBottomSheetLoadingView(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Created once and shared by every box so all rows shimmer in sync. Window bounds tie the
        // animation to window coordinates rather than to each box's own bounds, and remember keeps
        // the same instance across recompositions.
        val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

        // Three shimmering placeholder rows while stores are loading
        repeat(3) {
            // Each row has a fixed 64dp height, so the three rows plus two 16dp gaps take 3×64 +
            // 2×16 = 224dp.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .shimmer(shimmer)
                    .containerStyle(
                        color = AppTheme.colors.shimmerBase
                    )
            )
        }
    }
}
