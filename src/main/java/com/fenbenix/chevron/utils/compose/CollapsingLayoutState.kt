/*
 * Keeps a header collapse offset between the negative of maxOffset and zero, and links it with two
 * scroll states. The nested scroll connection uses the offset for drags before the children see
 * them. Upward drags collapse the header once topScroll reaches its end. Downward drags expand it
 * while bottomScroll is at its start. Velocity the children leave over is played as a decay
 * animation on the offset; velocity left after expanding scrolls topScroll back. The init
 * coroutine and collapse() both drive topScroll to its end.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.fenbenix.utils.annotations.ExcludeFromJacocoGeneratedReport
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@ExcludeFromJacocoGeneratedReport
@Stable
class CollapsingLayoutState(
    val scope: CoroutineScope,
    val flingDecay: DecayAnimationSpec<Float>,
    val topScroll: ScrollState,
    val bottomScroll: ScrollState,
) {
    /**
     * Zero means fully expanded and getOffsetLimit fully collapsed; writes in the connection clamp
     * into that range.
     */
    val collapseOffset = mutableFloatStateOf(0f)
    val maxOffset =  mutableIntStateOf(0)
    val scrollConnection = object : NestedScrollConnection{
        // Set in onPreFling and read in onPostFling. A downward fling that began while
        // bottomScroll could still scroll back then does not expand the header.
        private var flingConsumed = false
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val scroll = this@CollapsingLayoutState.topScroll
            if (available.x != 0f) return Offset.Zero

            val isUp = available.y < 0
            val isDown = available.y > 0

            // The whole delta is reported consumed even when less was needed: offset -30 with
            // available 50 moves by 30 yet returns 50.
            if (isDown && !bottomScroll.canScrollBackward && collapseOffset.floatValue != 0f) {
                val delta = minOf(available.y, abs(collapseOffset.floatValue))
                collapseOffset.floatValue =
                    (collapseOffset.floatValue + delta).coerceAtMost(0f)

                return available
            }

            // Otherwise a child that can still scroll back takes downward deltas, and topScroll
            // must reach its end before upward ones collapse the header.
            if (isDown && (scroll.canScrollBackward || bottomScroll.canScrollBackward)) return Offset.Zero

            if (isUp && scroll.canScrollForward) return Offset.Zero

            val prevOffset = collapseOffset.floatValue
            // With maxOffset 200, offset -150 and available.y -80, newOffset clamps to -200 and
            // consumedY is -50, so the other -30 goes on to the children.
            val newOffset = (prevOffset + available.y).coerceIn(getOffsetLimit(this@CollapsingLayoutState), 0f)
            val consumedY =  when {
                isDown -> (newOffset - prevOffset).coerceAtMost(available.y)
                isUp -> (newOffset - prevOffset).coerceAtLeast(available.y)
                else -> 0f
            }

            // Near-zero consumption counts as none and leaves the offset unwritten.
            return if (abs(consumedY) > 0.00001f) {
                collapseOffset.floatValue = newOffset;
                Offset(0f, consumedY)
            } else Offset.Zero
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            flingConsumed = available.y > 0f && bottomScroll.canScrollBackward
            return super.onPreFling(available)
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // Runs a decay fling, handing each frame's delta to onFrame; returns the velocity that is left.
            suspend fun fling(initialVelocity: Float, onFrame: suspend (delta: Float) -> Float): Float {
                // A scale factor of 1 keeps the decay's timing from being scaled by a
                // MotionDurationScale in the caller's context.
                return withContext(ConstantMotionDurationScale) {
                    // Velocities of magnitude 1 or less are returned untouched without animating.
                    if (!(abs(initialVelocity) > 1f)) return@withContext initialVelocity
                    var velocityLeft = initialVelocity

                    var lastValue = 0f
                    val animationState = AnimationState(
                        initialValue = 0f,
                        initialVelocity = initialVelocity,
                    )
                    try {
                        animationState.animateDecay(flingDecay) {
                            val delta = value - lastValue
                            // The frame block cannot suspend, so onFrame runs to completion in
                            // place and returns how much of delta it used.
                            val consumed = runBlocking { onFrame(delta) }
                            lastValue = value

                            // Stops once onFrame takes noticeably less than offered, as when the
                            // offset hits a bound or a scroll reaches its end.
                            if (abs(delta - consumed) > 0.5f) {
                                this.cancelAnimation()
                            }
                            velocityLeft = velocity
                        }
                    } catch (exception: CancellationException) {
                        // On coroutine cancellation the velocity reached so far is returned.
                        velocityLeft = animationState.velocity
                    }

                    velocityLeft
                }
            }
            val isUp = available.y < 0f
            val isDown = available.y > 0f

            return when {
                // The velocity is negated so frame deltas are positive and subtracted from the
                // offset; onFrame returns their absolute size so the comparison in fling matches.
                isUp && collapseOffset.floatValue != getOffsetLimit(this@CollapsingLayoutState) -> {
                    fling(-available.y) {
                        val prevValue = collapseOffset.floatValue;
                        val newValue = (collapseOffset.floatValue - it)
                            .coerceIn(
                                minimumValue = getOffsetLimit(this@CollapsingLayoutState),
                                maximumValue = 0f
                            )
                        collapseOffset.floatValue = newValue
                        abs(newValue - prevValue)
                    }
                    super.onPostFling(consumed, available)
                }

                // A leftover downward fling expands the header, unless flingConsumed marked it as
                // starting while bottomScroll could still scroll back.
                isDown
                        && !bottomScroll.canScrollBackward
                        && collapseOffset.floatValue != 0f
                        && !flingConsumed -> {
                    val remaining = fling(available.y) {
                        val prevValue = collapseOffset.floatValue; val newValue = (collapseOffset.floatValue + it).coerceIn(
                            minimumValue = getOffsetLimit(this@CollapsingLayoutState),
                            maximumValue = 0f
                        );
                        collapseOffset.floatValue = newValue
                        abs(newValue - prevValue)
                    }
                    // Velocity left once the offset reaches zero scrolls topScroll back toward its
                    // start.
                    fling(-remaining) {
                        topScroll.scrollBy(it)
                    }
                    super.onPostFling(consumed, available)
                }

                else -> super.onPostFling(consumed, available)
            }
        }
    }
    /**
     * Whenever topScroll's maximum changes while the header is not fully expanded, topScroll jumps
     * to its new end.
     */
    init {
        scope.launch {
            snapshotFlow { topScroll.maxValue }
                .collect { collapseScroll(it) }
        }
    }

    private suspend fun collapseScroll(offset: Int){
        if (collapseOffset.floatValue == 0f) return
        // Stopping any running scroll at PreventUserInput priority first keeps a user drag or
        // fling from competing with the jump.
        topScroll.stopScroll(MutatePriority.PreventUserInput)
        topScroll.scrollTo(topScroll.maxValue)
    }

    /**
     * Animates the offset to its limit in a child coroutine while scrolling topScroll to its end;
     * coroutineScope returns only after both finish.
     */
    suspend fun collapse() = coroutineScope {
        if (collapseOffset.floatValue != getOffsetLimit(this@CollapsingLayoutState)) {
            launch {
                Animatable(collapseOffset.floatValue)
                    .animateTo(getOffsetLimit(this@CollapsingLayoutState)) {
                        collapseOffset.floatValue = value
                    }
            }
        }
        topScroll.scrollTo(topScroll.maxValue)
    }
    companion object {
        val ConstantMotionDurationScale = object : MotionDurationScale {
            override val scaleFactor: Float
                get() = 1f
        }
        val getOffsetLimit: (CollapsingLayoutState) -> Float = { -it.maxOffset.intValue.toFloat() }
    }
}
