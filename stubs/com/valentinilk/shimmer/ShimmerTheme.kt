// Stand-in for compose-shimmer (com.valentinilk.shimmer), see Shimmer.kt: the shimmer theme, its
// default, and the composition local that hands it to rememberShimmer.
package com.valentinilk.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShimmerTheme(
    val animationSpec: InfiniteRepeatableSpec<Float>,
    val blendMode: BlendMode,
    val shaderColors: List<Color>,
    val shimmerWidth: Dp,
)

val defaultShimmerTheme = ShimmerTheme(
    animationSpec = infiniteRepeatable(tween(durationMillis = 800, easing = LinearEasing, delayMillis = 1200), RepeatMode.Restart),
    blendMode = BlendMode.SrcOver,
    shaderColors = listOf(Color.Transparent, Color.White.copy(alpha = 0.4f), Color.Transparent),
    shimmerWidth = 400.dp,
)

val LocalShimmerTheme = staticCompositionLocalOf { defaultShimmerTheme }
