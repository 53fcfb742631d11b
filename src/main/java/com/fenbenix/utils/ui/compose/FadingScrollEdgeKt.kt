package com.fenbenix.utils.ui.compose

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/** Draws a gradient on the top of the content for when it can be scrolled back */
fun ContentDrawScope.drawTopFadingEdge(state: ScrollableState, height: Float) {
    // DstIn keeps content only as far as the gradient is opaque, so this must run after the
    // content is drawn. The default clamp keeps full black below endY, which leaves the rest
    // untouched.
    if (state.canScrollBackward) {
        val gradient =
            Brush.verticalGradient(
                colors = listOf(Color.Transparent, Color.Black),
                startY = 0f,
                endY = height)
            drawRect(brush = gradient, blendMode = BlendMode.DstIn)
    }
}

/** Draws a gradient on the bottom of the content for when it can be scrolled forward */
fun ContentDrawScope.drawBottomFadingEdge(state: ScrollableState, height: Float) {
    if (state.canScrollForward) {
        // The gradient covers the last height pixels. For example, a 600 px viewport with height
        // 40 fades from 560 to 600.
        val viewportHeight = size.height
        val gradient =
            Brush.verticalGradient(
                colors = listOf(Color.Black, Color.Transparent),
                startY = viewportHeight - height,
                endY = viewportHeight)
        drawRect(brush = gradient, blendMode = BlendMode.DstIn)
    }
}

enum class FadingScrollEdge { Top, Bottom }

/**
 * Fades the given edge of the content while it can still be scrolled that way. The layer is drawn
 * offscreen so the DstIn gradient only masks this content, not what lies below it.
 */
fun Modifier.fadingScrollEdge(edge: FadingScrollEdge, height: Dp, scrollState: ScrollableState): Modifier =
    this
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            when (edge) {
                FadingScrollEdge.Top -> drawTopFadingEdge(scrollState, height.toPx())
                FadingScrollEdge.Bottom -> drawBottomFadingEdge(scrollState, height.toPx())
            }
        }
