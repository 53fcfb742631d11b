/*
 * Works out the geometry of a triangular pointer with a rounded tip in dp and converts it to
 * pixels once. The values go to TrianglePointerCanvas, which becomes the Canvas draw block, and
 * the drawn shape is rotated to face up or down.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import kotlin.math.sqrt

@Composable
@JvmName("TrianglePointerView")
fun TrianglePointerView(
    width: Dp,
    radius: Dp,
    direction: TrianglePointerDirection,
    color: Color,
) {
    val density = LocalDensity.current

    // Base width of the tip, and how far that base reaches beyond the circle radius
    val baseWidth = remember { sqrt(2f) * radius }
    // Worked example with radius 8dp and width 24dp: baseWidth is about 11.31, overflow 3.31,
    // baseInset 2.34 and triangleHeight 8.69dp.
    val overflow = remember { baseWidth - radius }
    val baseInset = remember { baseWidth / 2 - overflow }
    val triangleHeight = remember { width / 2 - overflow }
    // Pixel values
    val radiusPx = remember { with(density) { radius.toPx() } }
    val widthPx = remember { with(density) { width.toPx() } }
    val baseWidthPx = remember { with(density) { baseWidth.toPx() } }
    val baseInsetPx = remember { with(density) { baseInset.toPx() } }
    val triangleHeightPx = remember { with(density) { triangleHeight.toPx() } }
    // Rotation
    val rotation = when (direction) {
        // The shape is drawn with its tip at the bottom. Top turns it 180 degrees about the canvas
        // center so the tip points up.
        TrianglePointerDirection.Top -> 180f
        TrianglePointerDirection.Bottom -> 0f
    }

    val drawLambda = remember(color) {
        TrianglePointerCanvas(
            color = color,
            radius = radiusPx,
            width = widthPx,
            height = triangleHeightPx,
            baseWidth = baseWidthPx,
            inset = baseInsetPx
        )
    }

    Canvas(
        modifier = Modifier
            .size(width, triangleHeight)
            .rotate(rotation),
        onDraw = drawLambda
    )
}

// Which way the pointer's tip faces.
enum class TrianglePointerDirection { Top, Bottom }
