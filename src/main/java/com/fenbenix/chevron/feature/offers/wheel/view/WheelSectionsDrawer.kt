/*
 * Paints the wheel in two passes on a saved canvas: a coloured arc for every section, then each
 * section's image or points label. The whole wheel is first turned by half a section when there
 * are four sections. Section images come from the view state's sectionStates map, keyed by image
 * url. When a url has no entry, one of three fallback bitmaps is used, chosen by award type. The
 * canvas and the draw context's size are put back in a finally block, so any drawing after this
 * lambda is not rotated.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Density
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType
import com.fenbenix.utils.ui.compose.parseColor

/**
 * Paints the wheel's section wedges (coloured arcs), then each section's image or points label,
 * for the given [GameWheelViewState].
 */
internal class WheelSectionsDrawer(
    private val viewState: GameWheelViewState,
    private val evenColor: Color,
    private val oddColor: Color,
    private val defaultBitmap: ImageBitmap,
    private val secondaryBitmap: ImageBitmap,
    private val thirdBitmap: ImageBitmap,
    private val currencyLabel: String,
    private val textColor: Long,
    private val textMeasurer: TextMeasurer,
    private val density: Density,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val viewStateVal = viewState
        val imageBitmapsVal = viewStateVal.sectionStates
        val gameData = viewStateVal.data
        // Same as drawScope.withTransform: save, optionally rotate about the centre, draw, restore.
        val wcs = drawScope.drawContext
        // Kept so the finally block can put back the draw context size after the transform, as
        // withTransform does.
        val wcsortSize = wcs.size
        wcs.canvas.save()
        // The try/finally keeps save and restore balanced even if a draw call throws.
        try {
            val wcst = wcs.transform
            // The rotation is about the canvas centre, so the wheel turns in place.
            if (viewStateVal.hasFourSections) {
                wcst.rotate(viewStateVal.halfSectionAngle, Offset(wcst.size.width / 2f, wcst.size.height / 2f))
            }
            gameData.sections.forEachIndexed { index, section ->
                // Sections without a valid colour alternate between the two fallback colours
                val colorVal = parseColor(section.colorHex)
                    ?: if (index % 2 == 0) evenColor else oddColor
                // The sweep is 360 divided by the section count, so 8 sections give 45f each. With
                // no sections the loop body never runs, so nothing is divided.
                drawSectionArc(drawScope, colorVal, sectionAngle(viewStateVal, index), 360f / gameData.sections.size, viewStateVal.rotation.value)
            }

            // This second pass comes after every arc is drawn, so no later arc can paint over an
            // earlier section's image or label.
            gameData.sections.forEachIndexed { index, section ->
                when (section.type) {
                    // A url that is missing from the map falls back to defaultBitmap for this
                    // type.
                    WheelGameSectionAwardType.SPHERE -> {
                        // Use the preloaded ImageBitmap
                        drawSectionImage(
                            drawScope = drawScope,
                            imageBitmap = imageBitmapsVal[section.imageUrl] ?: defaultBitmap,
                            angle = sectionAngle(viewStateVal, index),
                            wheelRotation = viewStateVal.rotation.value,
                        )
                    }

                    // This type falls back to thirdBitmap.
                    WheelGameSectionAwardType.LILY -> {
                        drawSectionImage(
                            drawScope = drawScope,
                            imageBitmap = imageBitmapsVal[section.imageUrl] ?: thirdBitmap,
                            angle = sectionAngle(viewStateVal, index),
                            wheelRotation = viewStateVal.rotation.value,
                        )
                    }

                    // This type falls back to secondaryBitmap.
                    WheelGameSectionAwardType.OFFER -> {
                        drawSectionImage(
                            drawScope = drawScope,
                            imageBitmap = imageBitmapsVal[section.imageUrl] ?: secondaryBitmap,
                            angle = sectionAngle(viewStateVal, index),
                            wheelRotation = viewStateVal.rotation.value,
                        )
                    }

                    // Cash sections draw their points as text with the currency label and use no
                    // bitmap.
                    WheelGameSectionAwardType.CASH -> {
                        drawSectionLabel(
                            drawScope = drawScope,
                            points = section.points,
                            currencyUnit = currencyLabel,
                            textColor = textColor,
                            textMeasurer = textMeasurer,
                            density = density,
                            angle = sectionAngle(viewStateVal, index),
                            wheelRotation = viewStateVal.rotation.value,
                        )
                    }
                }
            }
        } finally {
            // Restoring here undoes the optional rotation.
            wcs.canvas.restore()
            wcs.size = wcsortSize
        }
    }
}
