/*
 * Draws a pointer whose tip faces down, as a callable draw block. A filled shape narrows from the
 * two top corners to a short base near the bottom, and a circle near the bottom rounds the point.
 * All sizes are in pixels.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class TrianglePointerCanvas(
    val color: Color,
    val radius: Float,
    val width: Float,
    val height: Float,
    val baseWidth: Float,
    val inset: Float
): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The path runs from the top-left corner down to the left end of the base, across to its
        // right end and back up to the top-right corner. The inset raises the base above the full
        // height so the circle covers it.
        val trianglePath = Path().apply {
            moveTo(0f, 0f)
            lineTo((width / 2) - (baseWidth / 2), height - inset)
            lineTo((width / 2) + (baseWidth / 2), height - inset)
            lineTo(width, 0f)
            close()
        }
        scope.drawContext.canvas.drawOutline(
            outline = Outline.Generic(trianglePath),
            paint = Paint().apply { this.color = this@TrianglePointerCanvas.color }
        )
        // The center sits one radius above the height, so the circle's lowest point lands exactly
        // on the canvas bottom.
        scope.drawCircle(
            color = color,
            radius = radius,
            center = Offset(
                x = width / 2,
                y = height - radius
            )
        )
    }
}
