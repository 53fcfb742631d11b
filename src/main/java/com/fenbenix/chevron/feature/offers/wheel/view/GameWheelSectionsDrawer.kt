/*
 * Paints the sections of a prize wheel into a Compose `DrawScope`, as a function object invoked
 * with the scope. One `invoke` saves the canvas and turns it about its centre while the wheel
 * spins. It then draws every section's background, and after that every section's image or points
 * text. All input is read from the shared `GameWheelViewState`: rotation, sections, cached bitmaps
 * and progress. The canvas is restored in `finally`.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.car.app.serialization.OutlinedHelpers
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Density
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType
import com.fenbenix.utils.ui.compose.parseHexColor

class GameWheelSectionsDrawer(
    val state: GameWheelViewState,
    val evenColor: Color,
    val oddColor: Color,
    val defaultBitmap: ImageBitmap,
    val type3Bitmap: ImageBitmap,
    val type2Bitmap: ImageBitmap,
    val label: String,
    val textColor: Color,
    val textMeasurer: TextMeasurer,
    val density: Density,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val drawContext = scope.drawContext
        val canvasSize = drawContext.size
        val scale = sectionsScale
        // This save is paired with the restore in `finally`, so the rotation cannot leak into
        // later drawing, even if a section draw throws.
        drawContext.canvas.save()
        try {
            val transform = drawContext.transform
            // When the wheel is not rotating, `state.rotation` is ignored and sections are drawn
            // at their unrotated angles.
            if (state.isRotating) {
                transform.rotate(
                    state.rotation,
                    Offset(transform.size.width / 2f, transform.size.height / 2f)
                )
            }

            val sections = state.wheelData.sections
            // Backgrounds are drawn in a separate first pass so that a later section's background
            // never covers an earlier section's image. An empty section list skips both loops.
            sections.forEachIndexed { index, section ->
                // Sections without a valid color alternate between the two fallback colors
                val color = parseHexColor(section.colorHex) ?: if (index % 2 == 0) evenColor else oddColor
                val startAngle = sectionAngle(state, index)
                // Each section gets an equal share of the circle; for example, 8 sections give 360
                // / 8 = 45 degrees each.
                val sweepAngle = 360f / sections.size.toFloat()
                drawSectionBackground(
                    scope = scope,
                    color = color,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    alpha = state.progress().value
                )
            }

            sections.forEachIndexed { index, section ->
                val alpha = state.progress().value
                val startAngle = sectionAngle(state, index)
                // Each image section uses the bitmap cached under its `imageUrl`, or a fallback
                // for its type if none is cached. ExtraPoints sections draw their points and
                // `label` as text instead.
                when (section.type) {
                    WheelGameSectionAwardType.Prize -> {
                        drawSectionImage(scope, state.bitmaps[section.imageUrl] ?: type2Bitmap, startAngle, alpha)
                    }
                    WheelGameSectionAwardType.Lose -> {
                        drawSectionImage(scope, state.bitmaps[section.imageUrl] ?: type3Bitmap, startAngle, alpha)
                    }
                    WheelGameSectionAwardType.Game -> {
                        drawSectionImage(scope, state.bitmaps[section.imageUrl] ?: defaultBitmap, startAngle, alpha)
                    }
                    WheelGameSectionAwardType.ExtraPoints -> {
                        drawPointsSection(
                            scope = scope,
                            points = section.points,
                            label = label,
                            textColor = textColor,
                            textMeasurer = textMeasurer,
                            density = density,
                            startAngle = startAngle,
                            alpha = alpha
                        )
                    }
                }
            }
        } finally {
            // Restores the saved canvas and the original draw size
            OutlinedHelpers.restoreCanvasAndSetSize(drawContext, canvasSize)
        }
    }
}
