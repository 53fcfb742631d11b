/*
 * Draws the content and then a faint white rounded-rectangle outline over it, inset from every
 * edge by the given Dp.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SweepstakesBorderDrawer(private val inset: Dp) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            val inset = inset.toPx()
            val strokeWidth = 3.dp.toPx()
            val cornerRadius = 16.dp.toPx()
            // Width and height shrink by twice the inset so the outline keeps the same distance
            // from each edge, e.g. a 100px box with an 8px inset gives an 84px rectangle at (8,
            // 8).
            drawRoundRect(
                color = Color.White, topLeft = Offset(inset, inset),
                size = Size(size.width - inset * 2, size.height - inset * 2),
                cornerRadius = CornerRadius(cornerRadius),
                style = Stroke(strokeWidth), alpha = .2f
            )
        }
    }
}
