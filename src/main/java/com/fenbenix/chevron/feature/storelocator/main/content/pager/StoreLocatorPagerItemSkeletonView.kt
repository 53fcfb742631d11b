/*
 * Draws a loading placeholder for a store locator pager card: a shadowed, themed card with two
 * fixed-height shimmering bars. One shimmer instance is remembered once and passed to both bars,
 * so their animation runs in step.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun StoreLocatorPagerItemSkeletonView() {
  // ShimmerBounds.Window measures the shimmer sweep against the whole window. Both bars therefore
  // show parts of one continuous highlight rather than two separate ones.
  val shimmerInstance = rememberShimmer(ShimmerBounds.Window)
  Column(
      modifier =
          Modifier.shadow(
                  elevation = 12.dp,
                  shape = RoundedCornerShape(size = 8.dp),
                  clip = false,
                  ambientColor = Color.Gray,
                  spotColor = Color.Gray,
              )
              .background(color = AppTheme.palette.containerColor)
              .padding(all = 16.dp),
      verticalArrangement = Arrangement.spacedBy(space = 12.dp),
      horizontalAlignment = Alignment.Start,
  ) {
    // The shimmer modifier comes before filledContainer in the chain, so it wraps the skeleton
    // fill that the later modifier draws.
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(height = 48.dp)
                .shimmer(shimmerInstance)
                .filledContainer(color = AppTheme.palette.skeletonColor)
    )
    // fraction = 1f gives the same width as the plain fillMaxWidth above. The composable takes no
    // modifier parameter, so the card's width comes only from the parent's constraints.
    Box(
        modifier =
            Modifier.fillMaxWidth(fraction = 1f)
                .height(height = 16.dp)
                .shimmer(shimmerInstance)
                .filledContainer(color = AppTheme.palette.skeletonColor)
    )
  }
}
