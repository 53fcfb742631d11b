// Stand-in for compose-shimmer (com.valentinilk.shimmer), which no Maven registry here serves.
// Holds only what the app's screens call: ShimmerBounds, rememberShimmer, Shimmer.updateBounds
// and Modifier.shimmer here, the theme in ShimmerTheme.kt. A shimmer draws a band of the theme's
// colours that sweeps over its area, again and again, as the theme's animation spec says.
package com.valentinilk.shimmer

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.toSize

/** The area a shimmer sweeps over: the whole window, or bounds the caller hands to [Shimmer.updateBounds]. */
sealed class ShimmerBounds {
    object Window : ShimmerBounds()
    object Custom : ShimmerBounds()
}

class Shimmer(val theme: ShimmerTheme, val shimmerBounds: ShimmerBounds) {
    /** Area in window coordinates; null until set, then each node sweeps over its own bounds. */
    var bounds: Rect? by mutableStateOf(null)
        private set

    /** Where the band is, from 0 (before the area's left edge) to 1 (past its right edge). */
    internal val progress = Animatable(0f)

    fun updateBounds(bounds: Rect?) {
        this.bounds = bounds
    }
}

@Composable
fun rememberShimmer(shimmerBounds: ShimmerBounds, theme: ShimmerTheme = LocalShimmerTheme.current): Shimmer {
    val shimmer = remember(theme, shimmerBounds) { Shimmer(theme, shimmerBounds) }
    LaunchedEffect(shimmer) {
        shimmer.progress.snapTo(0f)
        shimmer.progress.animateTo(1f, theme.animationSpec)
    }
    return shimmer
}

fun Modifier.shimmer(customShimmer: Shimmer? = null): Modifier = composed {
    val shimmer = customShimmer ?: rememberShimmer(ShimmerBounds.Custom)
    var nodeBounds by remember { mutableStateOf(Rect.Zero) }
    var windowBounds by remember { mutableStateOf(Rect.Zero) }
    onGloballyPositioned { coordinates ->
        nodeBounds = coordinates.boundsInWindow()
        windowBounds = Rect(Offset.Zero, coordinates.findRootCoordinates().size.toSize())
    }.drawWithContent {
        drawContent()
        val area = shimmer.bounds
            ?: if (shimmer.shimmerBounds == ShimmerBounds.Window) windowBounds else nodeBounds
        val bandWidth = shimmer.theme.shimmerWidth.toPx()
        val bandStart = area.left - bandWidth + (area.width + bandWidth) * shimmer.progress.value - nodeBounds.left
        drawRect(
            brush = Brush.horizontalGradient(shimmer.theme.shaderColors, startX = bandStart, endX = bandStart + bandWidth),
            blendMode = shimmer.theme.blendMode,
        )
    }
}
