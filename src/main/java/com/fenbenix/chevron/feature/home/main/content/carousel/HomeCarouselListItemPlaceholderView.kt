/*
 * Draws a loading placeholder for a carousel item: two shimmering bars, 16dp high, stacked at the
 * bottom left over the default background with 16dp of padding all round.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun HomeCarouselListItemPlaceholderView(shimmerInstance: Shimmer) {
    // spacedBy with Alignment.Bottom packs the bars against the bottom edge, 2dp apart, and leaves
    // the free space above them.
    Column(
        modifier = Modifier.fillMaxSize().background(color = AppTheme.palette.DefaultBg).padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(space = 2.dp, alignment = Alignment.Bottom),
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before shimmer and filledContainer, so the end padding shortens the
        // painted bar. Trimming 60dp here and 96dp on the next bar makes the second bar 36dp
        // shorter. Both bars use the same Shimmer instance, so they animate together.
        Box(modifier = Modifier.height(16.dp).fillMaxWidth().padding(end = 60.dp).shimmer(shimmerInstance).filledContainer(color = AppTheme.palette.PlaceholderBg))
        Box(modifier = Modifier.height(16.dp).fillMaxWidth().padding(end = 96.dp).shimmer(shimmerInstance).filledContainer(color = AppTheme.palette.PlaceholderBg))
    }
}
