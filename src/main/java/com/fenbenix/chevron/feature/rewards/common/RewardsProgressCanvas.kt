/*
 * Draws a horizontal rewards progress bar into a Compose DrawScope, and can be passed wherever a
 * (DrawScope) -> Unit draw block is expected. Each call reads the current points from pointsState
 * and the image from imageRef, then sorts the steps by their points. It works out how far the
 * filled track should reach, then paints the track, an optional thumb, and one marker with top and
 * bottom labels for each step. Labels are taken from stepTexts by position in the sorted order, so
 * that list needs at least as many entries as there are steps.
 */
package com.fenbenix.chevron.feature.rewards.common

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.reward.RewardsStep
import com.fenbenix.utils.NonFatalLogger
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref

/**
 * Holds no mutable state of its own: points and image are read fresh on every draw, so changes to
 * pointsState or imageRef.element take effect on the next call.
 */
class RewardsProgressCanvas(
    private val pointsState: State<RewardsState>,
    private val steps: List<RewardsStep>,
    private val imageRef: Ref.ObjectRef<ImageBitmap?>,
    private val textColor: Color,
    private val reachedTextColor: Color,
    private val trackColor: Color,
    private val progressColor: Color,
    private val thumbColor: Color,
    private val stepTexts: ArrayList<StepText>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val pts = pointsState.value.rewards.points
        val image = imageRef.element
        val ordered = steps.sortedBy { it.pts }
        // With no steps there is nothing to place the fill against, so the error is logged as
        // non-fatal and nothing is drawn.
        if (ordered.isEmpty()) {
            val error = IllegalStateException("Rewards steps list is empty!")
            NonFatalLogger.handle(error)
            return
        }
        // Markers sit 23.4% of the width apart, starting at 14.9%; for a width of 1000 px that
        // puts their centres at 149, 383, 617 and 851 px.
        val seg = drawScope.size.width * 0.234f
        // Horizontal centres of the step markers; any step past the fourth shares the last one.
        val xs = listOf(
            drawScope.size.width * 0.149f,
            drawScope.size.width * 0.149f + seg,
            drawScope.size.width * 0.149f + seg + seg,
            drawScope.size.width * 0.149f + seg + seg + seg,
        )
        // If several steps share the same point value, both lookups pick the first matching step.
        val reachedStep = ordered.firstOrNull { it.pts == pts }
        val reachedStepIndex = ordered.indexOfFirst { it.pts == pts }
        // Where the fill ends: zero points draws no fill, landing exactly on a step stops at that
        // step's marker, and passing the last step fills the full width.
        val px = when {
            pts == 0 -> 0f
            reachedStep != null -> xs.getOrElse(reachedStepIndex) { xs[3] }
            pts > ordered.last().pts -> drawScope.size.width
            else -> {
                // Points lie between two steps: end the fill proportionally inside that segment.
                val target = ordered.firstOrNull { it.pts - pts > 0 } ?: ordered.last()
                val targetIdx = ordered.indexOf(target)
                val prev = ordered.getOrNull(targetIdx - 1)
                val prevPts = prev?.pts ?: 0
                // The base offset moves the start of the fill clear of the previous marker's dot
                // and the thumb.
                val base = when (targetIdx) {
                    1 -> xs[0] + drawScope.toPx(thumbRadius + stepDotRadius - 1.dp)
                    2 -> xs[1] + drawScope.toPx(thumbRadius + stepDotRadius - 1.dp)
                    3 -> xs[2] + drawScope.toPx(thumbRadius + stepDotRadius - 1.dp)
                    else -> 0f
                }
                val spanEnd =
                    if (targetIdx in 1..3) seg - drawScope.toPx(thumbRadius + stepDotRadius - 1.dp) else xs[0]
                val progressWithinSpan =
                    if (pts - prevPts != 0) lerp(
                        0f,
                        spanEnd - drawScope.toPx(thumbRadius + reachedDotRadius - 1.dp),
                        (pts - prevPts).toFloat() / (target.pts - prevPts).toFloat(),
                    ) else 0f
                base + progressWithinSpan
            }
        }
        val y = drawScope.size.height / 2f

        val radius = 4.dp
        // The thumb is drawn only when the fill stops between markers: a white disc of thumbRadius
        // with a 4 dp thumbColor dot on top.
        if (px > 0) {
            drawScope.drawRoundRect(
                color = trackColor,
                size = Size(px, drawScope.size.height),
                cornerRadius = CornerRadius(drawScope.toPx(radius), drawScope.toPx(radius))
            )
            if (reachedStep == null) {
                drawScope.drawCircle(
                    color = Color.White,
                    radius = drawScope.toPx(thumbRadius),
                    center = Offset(px, y),
                )
                drawScope.drawCircle(
                    color = thumbColor,
                    radius = drawScope.toPx(radius),
                    center = Offset(px, y),
                )
            }
        }
        // Steps after the fourth reuse the last marker position, so they are drawn on top of it.
        ordered.forEachIndexed { i, step ->
            val x = xs.getOrElse(i) { xs[3] }
            val topText = stepTexts[i].topText
            val bottomText = stepTexts[i].bottomText
            // A marker to the right of the fill end is not yet reached. It gets a progressColor
            // disc covered by a 5 dp white disc and labels in reachedTextColor. Markers at or left
            // of the fill end get a trackColor dot with the image centred on it and labels in
            // textColor. With zero points every marker takes the first branch; past the last step
            // every marker takes the second.
            if (x > px) {
                drawScope.drawCircle(
                    color = progressColor,
                    radius = drawScope.toPx(reachedDotRadius),
                    center = Offset(x, y)
                )

                drawScope.drawCircle(
                    color = Color.White,
                    radius = drawScope.toPx(5.dp),
                    center = Offset(x, y)
                )

                // Text is drawn on the platform canvas, where y is the baseline, topTextOffset
                // above the centre line and bottomTextOffset below it. Paint.Align.CENTER centres
                // it on x, and textSize 32 is in raw pixels.
                drawScope.drawContext.canvas.nativeCanvas.drawText(
                    topText,
                    x,
                    y - drawScope.toPx(topTextOffset),
                    Paint().apply {
                        typeface = Typeface.DEFAULT_BOLD
                        textSize = 32f
                        textAlign = Paint.Align.CENTER
                        color = reachedTextColor.toArgb()
                    }
                )

                drawScope.drawContext.canvas.nativeCanvas.drawText(
                    bottomText,
                    x,
                    y + drawScope.toPx(bottomTextOffset),
                    Paint().apply {
                        typeface = Typeface.DEFAULT_BOLD
                        textSize = 32f
                        textAlign = Paint.Align.CENTER
                        color = reachedTextColor.toArgb()
                    }
                )
            } else {
                drawScope.drawCircle(
                    color = trackColor,
                    radius = drawScope.toPx(stepDotRadius),
                    center = Offset(x, y)
                )

                image?.let {
                    // Image width and height are in pixels, so subtracting half of each centres
                    // the image on the marker.
                    drawScope.drawImage(
                        image,
                        topLeft = Offset(x - image.width / 2, y - image.height / 2)
                    )
                }

                drawScope.drawContext.canvas.nativeCanvas.drawText(
                    topText,
                    x,
                    y - drawScope.toPx(topTextOffset),
                    Paint().apply {
                        typeface = Typeface.DEFAULT_BOLD
                        textSize = 32f
                        textAlign = Paint.Align.CENTER
                        color = textColor.toArgb()
                    }
                )

                drawScope.drawContext.canvas.nativeCanvas.drawText(
                    bottomText,
                    x,
                    y + drawScope.toPx(bottomTextOffset),
                    Paint().apply {
                        typeface = Typeface.DEFAULT_BOLD
                        textSize = 32f
                        textAlign = Paint.Align.CENTER
                        color = textColor.toArgb()
                    }
                )

            }
        }
    }

    /**
     * Converts using this DrawScope's density.
     */
    private fun DrawScope.toPx(dp: Dp): Float = dp.toPx()
}
