/*
 * Renders a loading placeholder of shimmering blocks filled with the app's placeholder color.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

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
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
internal fun StoreLocatorSearchLoadingView(
    modifier: Modifier = Modifier,
) {
    // ShimmerBounds.Window ties the effect to window coordinates, and this one shimmer instance
    // drives every block, so their highlights move in step.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Three fixed 64dp rows with 16dp gaps give a placeholder 3×64 + 2×16 = 224dp tall.
        repeat(3) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .shimmer(shimmer)
                        .filledContainer(AppTheme.palette.placeholderColor)
            )
        }
    }
}
