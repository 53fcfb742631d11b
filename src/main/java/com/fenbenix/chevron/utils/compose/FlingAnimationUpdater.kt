/*
 * Feeds each animation frame's change in value to flingBlock and cancels the animation once the
 * block's result drifts from that change. previousValue must hold the value from the last frame so
 * the delta is per frame. velocity is overwritten with the frame's velocity on every frame.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

public class FlingAnimationUpdater(
  val previousValue: Ref.FloatRef,
  val velocity: Ref.FloatRef,
  val flingBlock: suspend (Float) -> Float,
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

  override fun invoke(p1: AnimationScope<Float, AnimationVector1D>) {
    val scope = p1
    val deltaValue = scope.value - previousValue.element
    val residual =
      runBlocking(EmptyCoroutineContext) { flingBlock(deltaValue) }
    previousValue.element = scope.value
    velocity.element = scope.velocity
    // Stop once the block no longer takes up the whole delta.
    val shouldStop = abs(deltaValue - residual) > 0.5f
    // With a delta of 10, a result of 9.8 keeps the animation running, while 9.0 (a gap of 1.0)
    // cancels it.
    if (shouldStop) scope.cancelAnimation()
  }
}
