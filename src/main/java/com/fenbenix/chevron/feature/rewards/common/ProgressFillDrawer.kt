/*
 * Draws a horizontal rewards progress bar into a Compose DrawScope: a rounded fill from the left
 * edge up to a position derived from the current points, then a marker and two text lines for each
 * reward step. Each draw reads the points from rewardsState and the icon from iconBitmapRef, sorts
 * the steps by pts and puts the first four at fixed fractions of the width. It then computes the
 * fill end from where the points fall between steps. Steps whose marker is at or left of the fill
 * end are drawn as reached, with the icon, and the rest as upcoming. An empty step list draws
 * nothing and reports an exception to NonFatalLogger.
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
import androidx.savedstate.OutlinedHelpers
import com.fenbenix.chevron.model.reward.RewardsStep
import com.fenbenix.utils.NonFatalLogger
import kotlin.jvm.internal.Ref

/**
 * Implements (DrawScope) -> Unit, so an instance can be passed wherever a draw lambda is taken.
 * stepLabels is indexed by each step's position after sorting by pts, so it must hold one entry
 * per step in that order; a shorter list makes the label lookup throw IndexOutOfBoundsException.
 */
class ProgressFillDrawer(
    private val rewardsState: State<RewardsState>,
    private val steps: List<RewardsStep>,
    private val iconBitmapRef: Ref.ObjectRef<ImageBitmap?>,
    private val reachedTextColor: Color,
    private val upcomingTextColor: Color,
    private val reachedColor: Color,
    private val upcomingColor: Color,
    private val innerDotColor: Color,
    private val stepLabels: ArrayList<StepText>,
) : (DrawScope) -> Unit {
    /**
     * rewardsState.value is read inside the draw, so when this runs in a Compose draw phase a
     * change of points triggers a redraw without building a new drawer.
     */
    override fun invoke(scope: DrawScope): Unit = scope.run {

        val points: Int = rewardsState.value.progress.points
        // the icon is read on every draw, it may be loaded after this drawer was created
        val iconBitmap: ImageBitmap? = iconBitmapRef.element
        // sortedBy returns a new, stable-sorted list, so the steps list passed in is left as it is
        // and steps with equal pts keep their input order.
        val sortedSteps: List<RewardsStep> = steps.sortedBy { it.pts }

        if (sortedSteps.isNotEmpty()) {
            // Marker positions: the first at 14.9% of the width, then three more every 23.4%,
            // which puts the fourth at 85.1%; on a 1000 px canvas they fall at 149, 383, 617 and
            // 851 px.
            val step1: Float = scope.size.width * 0.149f
            val step2: Float = step1 + scope.size.width * 0.234f
            val step3: Float = step2 + scope.size.width * 0.234f
            val step4: Float = step3 + scope.size.width * 0.234f
            
            // resultX is the x where the fill ends: zero points gives no fill, and an exact match
            // snaps the fill end to that step's marker.
            val resultX: Float = when {
                points == 0 -> {
                    0.0f
                }
                sortedSteps.any { it.pts == points } -> {
                    // With duplicate pts the first matching step wins. A match beyond the fourth
                    // step shares step4, where its marker is drawn.
                    when (sortedSteps.indexOfFirst { it.pts == points }) {
                        0 -> {
                            step1
                        }
                        1 -> {
                            step2
                        }
                        2 -> {
                            step3
                        }
                        3 -> {
                            step4
                        }
                        else -> {
                            step4
                        }
                    }
                }
                // Points above the highest step fill the whole width, past the last marker.
                points > sortedSteps.last().pts -> {
                    size.width
                }
                else -> {
                    // The target step is the first one whose pts exceed the points; sliderPoints
                    // becomes the points earned past the previous step, or past zero before the
                    // first step.
                    var sliderPoints: Int = points
                    val step: RewardsStep =
                        sortedSteps.firstOrNull { it.pts - sliderPoints > 0 } ?: sortedSteps.last()
                    val stepIndex: Int = sortedSteps.indexOf(step)
                    val prevStep: RewardsStep? = sortedSteps.getOrNull(stepIndex - 1)
                    sliderPoints -= prevStep?.pts ?: 0
                    val stepLength: Float = size.width * 0.234f
                    // dotRadiusPx is the gap kept after the previous marker and iconAnchor the gap
                    // kept before the target marker, both made from the radii minus 1 dp.
                    val dotRadiusPx: Float = (ringRadius + iconRadius - Dp(1f)).toPx()
                    val iconAnchor: Float = (ringRadius + dotRadius - Dp(1f)).toPx()
                    val dotOffset: Offset = if (sliderPoints == 0) {
                        Offset.Zero
                    } else {
                        fun lerpOffset(start: Float, stop: Float, fraction: Float): Float {
                            return start + fraction * (stop - start)
                        }

                        // Linear interpolation across one segment: at fraction 0 the fill ends
                        // just past the previous marker, and near 1 it ends iconAnchor short of
                        // the target. With width 1000 px, steps 100/200/300/400 and 150 points,
                        // the target is index 1, sliderPoints 50, fraction 0.5, so resultX = 149 +
                        // dotRadiusPx + 0.5 × (234 − dotRadiusPx − iconAnchor). Before the first
                        // step the segment runs from 0 to step1 − iconAnchor. The denominator is
                        // positive because the previous pts are at most the points and the target
                        // pts exceed them.
                        lerpOffset(
                            start = 0.0f,
                            stop = (if (stepIndex in 1..3) stepLength - dotRadiusPx else step1) - iconAnchor,
                            fraction = sliderPoints.toFloat() / (step.pts - (prevStep?.pts ?: 0))
                        ).let { Offset(it, 0.0f) }
                    }
                    // Adds the interpolated distance to the segment start: the previous marker
                    // plus dotRadiusPx for targets 1 to 3, and 0 otherwise.
                    dotOffset.x + when (stepIndex) {
                        1 -> {
                            step1 + dotRadiusPx
                        }
                        2 -> {
                            step2 + dotRadiusPx
                        }
                        3 -> {
                            step3 + dotRadiusPx
                        }
                        else -> {
                            0.0f
                        }
                    }
                }
            }
            
            val centerY: Float = size.height / 2.0f
            
            // At zero points resultX is 0, so neither the fill nor the fill-end knob is drawn.
            if (resultX > 0.0f) {
                // The fill spans the full height from the left edge, with 4 dp corners.
                drawRoundRect(
                    color = reachedColor,
                    size = Size(resultX, size.height),
                    cornerRadius = CornerRadius(
                        4f.dp.toPx(),
                        4f.dp.toPx(),
                    ),
                )

                // The knob (a white ring with an inner dot) is drawn only between steps. On an
                // exact match the step's own reached marker sits at the fill end instead.
                if (!sortedSteps.any { it.pts == points }) {
                    drawCircle(
                        color = Color.White,
                        radius = ringRadius.toPx(),
                        center = Offset(resultX, center.y),
                    )

                    drawCircle(
                        color = innerDotColor,
                        radius = 4f.dp.toPx(),
                        center = Offset(resultX, center.y),
                    )
                }
            }

            // Steps past the fourth all take step4 and are drawn on top of each other there.
            sortedSteps.forEachIndexed { index, _ ->
                val stepX = when (index) {
                    0 -> step1
                    1 -> step2
                    2 -> step3
                    else -> step4
                }
                // A step counts as reached when the fill end is at or past its marker. An exact
                // match gives resultX equal to stepX, so that step is drawn as reached.
                if (stepX > resultX) {
                    val text = stepLabels[index].label
                    val subtext = stepLabels[index].subLabel

                    // Upcoming marker: an upcomingColor disc with a 5 dp white centre.
                    drawCircle(
                        color = upcomingColor,
                        radius = dotRadius.toPx(),
                        center = Offset(stepX, centerY),
                    )

                    drawCircle(
                        color = Color.White,
                        radius = 5f.dp.toPx(),
                        center = Offset(stepX, centerY),
                    )

                    // label is drawn textBaselineShift above the centre line and subLabel
                    // labelOffset below it, both centred horizontally on stepX.
                    val y1 = centerY - textBaselineShift.toPx()

                    drawContext.canvas.nativeCanvas.apply {
                        drawText(
                            /* text = */
                            text,
                            /* x = */
                            stepX,
                            /* y = */
                            y1,
                            /* paint = */
                            Paint().apply {
                                typeface = Typeface.DEFAULT_BOLD
                                // Paint.textSize is in pixels, so the text stays 32 px at every
                                // screen density. A new Paint is built for each string on each
                                // draw.
                                textSize = 32f
                                textAlign = Paint.Align.CENTER
                                color = upcomingTextColor.toArgb()
                            }
                        )
                    }


                    val y2 = centerY + labelOffset.toPx()

                    drawContext.canvas.nativeCanvas.apply {
                        drawText(
                            /* text = */
                            subtext,
                            /* x = */
                            stepX,
                            /* y = */
                            y2,
                            /* paint = */
                            Paint().apply {
                                typeface = Typeface.DEFAULT_BOLD
                                textSize = 32f
                                textAlign = Paint.Align.CENTER
                                color = upcomingTextColor.toArgb()
                            }
                        )
                    }
                } else {
                    // the step is reached
                    val text = stepLabels[index].label
                    val subtext = stepLabels[index].subLabel

                    drawCircle(
                        color = reachedColor,
                        radius = iconRadius.toPx(),
                        center = Offset(stepX, centerY),
                    )

                    // The icon is drawn at its own pixel size, centred on the marker; while the
                    // bitmap is still null only the reachedColor disc shows. image.width / 2 is
                    // integer division, so odd sizes are off centre by half a pixel.
                    iconBitmap?.let { image ->
                        val imageX = stepX - image.width / 2
                        val imageY = centerY - image.height / 2

                        drawImage(
                            image,
                            topLeft = Offset(imageX, imageY),
                        )
                    }

                    val y1 = centerY - textBaselineShift.toPx()

                    drawContext.canvas.nativeCanvas.apply {
                        drawText(
                            /* text = */
                            text,
                            /* x = */
                            stepX,
                            /* y = */
                            y1,
                            /* paint = */
                            Paint().apply {
                                typeface = Typeface.DEFAULT_BOLD
                                textSize = 32f
                                textAlign = Paint.Align.CENTER
                                color = reachedTextColor.toArgb()
                            }
                        )
                    }


                    val y2 = centerY + labelOffset.toPx()

                    drawContext.canvas.nativeCanvas.apply {
                        drawText(
                            /* text = */
                            subtext,
                            /* x = */
                            stepX,
                            /* y = */
                            y2,
                            /* paint = */
                            Paint().apply {
                                typeface = Typeface.DEFAULT_BOLD
                                textSize = 32f
                                textAlign = Paint.Align.CENTER
                                color = reachedTextColor.toArgb()
                            }
                        )
                    }
                }
            }
        } else {
            // handler is nullable, so with no handler set the empty list passes silently; in
            // either case nothing is drawn this frame.
            NonFatalLogger.handler?.invoke(
                OutlinedHelpers.newIllegalStateException("Rewards steps list is empty!"),
                emptyMap<String, Any>()
            )
        }
    }
}
