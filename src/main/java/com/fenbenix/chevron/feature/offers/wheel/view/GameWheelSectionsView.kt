/*
 * Draws a wheel game's sections as alternately coloured pie wedges on a Compose Canvas, with a
 * picture or a points label placed in each wedge. `GameWheelSectionsView` prepares colours, text
 * and bitmaps during composition, then for each section calls `drawSectionArc` and one of
 * `drawSectionImage` or `drawSectionLabel`. All three helpers share the same geometry: centre of
 * the canvas, radius of the shorter half-side, and angles from `sectionAngle`. The wedge and its
 * content are rotated so that the content sits on the wedge's centre line.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.chevron.extramile.R
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameSectionAwardType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.rememberHexColor
import com.fenbenix.chevron.utils.compose.unscaleSp

val wheelSize = 478.dp

/**
 * Rasterises a drawable resource into a square `ImageBitmap` of `imageSize` per side, optionally
 * tinted, so it can be drawn with `DrawScope.drawImage`.
 */
@Composable
fun rememberVectorDrawable(
    enabled: Boolean = true,
    @DrawableRes resId: Int,
    tint: Color? = null
): ImageBitmap? {
    // When disabled, this returns before `remember`, so no bitmap is allocated for a type the
    // wheel doesn't show.
    if (!enabled) return null
    val context = LocalContext.current
    val density = LocalDensity.current
    // Keyed only on `resId` and `tint`, so a density or context change alone doesn't rebuild the
    // bitmap.
    return remember(resId, tint) {
        val drawable = ResourcesCompat.getDrawable(context.resources, resId, null) ?: return@remember null
        if (tint != null) DrawableCompat.setTint(drawable, tint.toArgb())
        // Width is used for both sides, so a drawable that isn't square is stretched to fill the
        // square.
        val widthPx = with(density) { imageSize.toPx() }.toInt()
        val bitmap = Bitmap.createBitmap(widthPx, widthPx, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap.asImageBitmap()
    }
}

/**
 * Composes the wheel's drawing inputs, then paints every section of `state.data.sections` in one
 * Canvas pass.
 */
@Composable
internal fun GameWheelSectionsView(modifier: Modifier, state: GameWheelViewState) {
    val primaryColor = AppTheme.palette.textColor
    val sectionFillColor = AppTheme.palette.highlightColor

    val data = state.data
    // Falls back to the theme background when the hex colour can't be resolved, and this colour is
    // also used for the labels and the voucher placeholder tint.
    val backgroundColor = rememberHexColor(data.backgroundColorHex) ?: AppTheme.palette.backgroundColor

    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    val imageBitmap = rememberVectorDrawable(resId = R.drawable.ic_wheel_game_image_placeholder, tint = backgroundColor)

    val pointsText = stringResource(R.string.wheel_offer_points)

    // The no-award image is rasterised only if at least one section needs it.
    val hasNoAward = data.sections.any { it.type == WheelGameSectionAwardType.NoAward }
    val noAward = rememberVectorDrawable(
        enabled = hasNoAward,
        resId = R.drawable.img_wheel_offer_no_award
    )

    val hasTryAgain = data.sections.any { it.type == WheelGameSectionAwardType.TryAgain }
    val tryAgain = if (hasTryAgain) {
        val context = LocalContext.current
        // Decoded as a raster bitmap at its resource size, and `drawSectionImage` scales it
        // through `dstSize`.
        remember(R.drawable.img_wheel_offer_try_again_small) {
            BitmapFactory.decodeResource(context.resources, R.drawable.img_wheel_offer_try_again_small)
                .asImageBitmap()
        }
    } else null

    Canvas(modifier) {
        // Every wedge has the same sweep, `360 / n`, taken from index 1; with 8 sections the sweep
        // is 45 and start angles are 0, 45, …, 315. With no sections the loop draws nothing.
        val sweepAngle = sectionAngle(state, 1)
        state.data.sections.forEachIndexed { index, section ->
            val startAngle = sectionAngle(state, index)
            // Colours alternate by index, so with an odd count the first and last wedges, which
            // touch, share the primary colour.
            drawSectionArc(
                if (index % 2 == 0) primaryColor else sectionFillColor,
                startAngle,
                sweepAngle,
                -90f
            )
            when (section.type) {
                WheelGameSectionAwardType.Vouchers -> drawSectionImage(imageBitmap, startAngle, -90f)
                WheelGameSectionAwardType.TryAgain -> drawSectionImage(tryAgain, startAngle, -90f)
                WheelGameSectionAwardType.NoAward -> drawSectionImage(noAward, startAngle, -90f)
                // A points section with 0 or fewer points gets its wedge but no label.
                WheelGameSectionAwardType.Points -> section.points.takeIf { it > 0 }?.let { awardValue ->
                    drawSectionLabel(
                        value = awardValue,
                        label = pointsText,
                        color = backgroundColor,
                        measurer = textMeasurer,
                        density = density,
                        angle = startAngle,
                        offset = -90f
                    )
                }
            }
        }
    }
}

// region Section Arcs

internal fun sectionAngle(state: GameWheelViewState, index: Int): Float =
    index * 360f / state.data.sections.size

/**
 * Fills one wedge from the centre to the rim, centred on `startAngle + offset - 90`. For 4
 * sections, index 0 spans −225 to −135, centred on the left (9 o'clock).
 */
fun DrawScope.drawSectionArc(color: Color, startAngle: Float, sweepAngle: Float, offset: Float) {
    val width = size.width
    val height = size.height
    val x = width / 2
    val y = height / 2
    val r = minOf(x, y)

    val path = Path()
    path.moveTo(x, y)
    // With `forceMoveTo` false, a line runs from the centre to the arc start, and `close` returns
    // to the centre, forming a closed wedge.
    path.arcTo(Rect(x - r, y - r, x + r, y + r), startAngle + offset, sweepAngle, false)
    path.close()

    // A net rotation of `-90 - sweep/2` centres the wedge on the same direction that
    // `drawSectionImage` and `drawSectionLabel` reach by rotating by `angle + offset`.
    withTransform({
        rotate(-90f, Offset(x, y))
        rotate(-sweepAngle / 2f, Offset(x, y))
    }) {
        drawPath(path, color)
    }
}

// endregion

// region Section Images

fun DrawScope.drawSectionImage(image: ImageBitmap?, angle: Float, offset: Float) {
    val width = size.width
    val height = size.height
    val x = width / 2
    val y = height / 2
    val r = minOf(x, y)

    // The drawn size is always `imageSize`, whatever the bitmap's own size.
    val requiredSize = imageSize.toPx()

    withTransform({
        // The image is laid out at the top of the circle, then rotated about the centre onto its
        // wedge.
        rotate(angle + offset, Offset(x, y))
    }) {
        image?.let {
            // The top edge sits half a size below the rim, so the image centre is one full
            // `requiredSize` inside the rim.
            val halfSize = requiredSize / 2
            drawImage(
                image,
                dstOffset = IntOffset((x - halfSize).toInt(), (y - r + halfSize).toInt()),
                dstSize = IntSize(requiredSize.toInt(), requiredSize.toInt())
            )
        }
    }
}

// endregion

// region Section Labels

fun DrawScope.drawSectionLabel(
    value: Int,
    label: String,
    color: Color,
    measurer: TextMeasurer,
    density: Density,
    angle: Float,
    offset: Float
) {
    val width = size.width
    val height = size.height
    val x = width / 2
    val y = height / 2
    val r = minOf(x, y)

    // Builds two centred lines, the number in large type and the label below it, both in the given
    // colour.
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = color, fontSize = unscaleSp(41.sp, density), fontWeight = FontWeight.W800)) {
            append(value.toString())
        }
        append("\n")
        withStyle(SpanStyle(color = color, fontSize = unscaleSp(18.sp, density), fontWeight = FontWeight.W800)) {
            append(label)
        }
    }

    val layout = measurer.measure(
        annotatedText,
        TextStyle(textAlign = TextAlign.Center)
    )

    val textWidth = layout.size.width
    val textHeight = layout.size.height

    val textX = x - textWidth / 2
    // The text block's centre ends up one full text height below the rim, on the same centre line
    // as the section images.
    val textY = y - r + textHeight / 2

    withTransform({
        rotate(angle + offset, Offset(x, y))
    }) {
        drawText(layout, topLeft = Offset(textX, textY))
    }
}

// endregion
