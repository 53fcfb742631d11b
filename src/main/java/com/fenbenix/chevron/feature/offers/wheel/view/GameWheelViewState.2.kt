package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.utils.annotations.ExcludeFromJacocoGeneratedReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Stable
@ExcludeFromJacocoGeneratedReport
internal data class GameWheelViewState(
    val coroutineScope: CoroutineScope,
    val data: WheelGameData
) {
    // state for rotation
    private val rotationState = mutableStateOf(Animatable(0f))
    val rotation get() = rotationState.value


    // whether the wheel is at rest
    private val settledState = derivedStateOf {
        phase.value == State.Idle
    }
    val isSettled get() = settledState.value


    val sectionStates = mutableStateMapOf<Any, Any>()


    // internal state
    private val hasFourSections = data.sections.size == 4
    private val halfSectionAngle = (360f / data.sections.size) / 2

    private val phase = mutableStateOf(State.Idle)

    private var spinJob: Job? = null
    private var animationJob: Job? = null

    fun start() {
        coroutineScope.launch {
            // Calls while not Idle are ignored, so a spin can't be restarted mid-run.
            if (phase.value != State.Idle) return@launch
            phase.value = State.Spinning

            spinJob = coroutineScope.launch {
                delay(2000)
            }

            animationJob = coroutineScope.launch {
                // Five turns in 2000 ms, speeding up into the 200 ms-per-turn loop.
                withNormalizedRotation {
                    animateTo(
                        targetValue = 1800f, animationSpec = tween(
                            durationMillis = 2000,
                            easing = easeIn
                        )
                    )
                }

                withNormalizedRotation {
                    // This repeats forever and never returns on its own. Only the cancel in stopAt
                    // ends it.
                    animateTo(
                        targetValue = 360f, animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 200,
                                delayMillis = 0,
                                easing = LinearEasing,
                            ),
                            repeatMode = RepeatMode.Restart
                        )
                    )
                }
            }
        }
    }

    fun stopAt(targetSection: Int?) {
        coroutineScope.launch {
            if (phase.value != State.Spinning) return@launch
            phase.value = State.Stopping

            // This waits until 2000 ms after start() before slowing down, so every spin lasts at
            // least that long. Only then is the endless loop cancelled.
            spinJob?.join()
            spinJob = null
            animationJob?.cancel()
            withNormalizedRotation {
                // A null target stops at 0.
                val targetAngle = targetSection?.let { target ->
                    ((360f / data.sections.size) * target).coerceIn(0f, 360f)
                } ?: 0f

                // four-section wheels are additionally offset by half a section
                val sectionOffset = if (hasFourSections) halfSectionAngle else 0f

                // Ten full turns minus the target angle, so the wheel always moves forward from
                // its [0, 360) start. For example, with 4 sections and target 1: 3600 - 90 - 45 =
                // 3465.
                animateTo(targetValue = 3600f - targetAngle - sectionOffset, animationSpec = tween(
                    durationMillis = 5000,
                    easing = easeOut
                ))
            }

            // isSettled turns true only after the stop animation completes.
            phase.value = State.Idle
        }
    }

    // snaps the rotation into [0, 360) whole degrees before running the given animation
    private suspend fun withNormalizedRotation(
        action: suspend Animatable<Float, AnimationVector1D>.() -> Unit
    ) {
        val rot = rotation.value % 360
        // Kotlin's % keeps the sign of a negative angle, so 360 is added first. toInt drops the
        // fractional degree.
        val normalised = ((rot + 360) % 360).toInt().toFloat().let {
            if (it == 360f) 0f else it
        }
        rotation.snapTo(normalised)
        rotation.action()
    }

    private enum class State { Idle, Spinning, Stopping }

    companion object {
        private val easeIn = CubicBezierEasing(0.4f, 0.0f, 1f, 1.0f)
        private val easeOut = CubicBezierEasing(0.0f, 0.0f, 0.4f, 1.0f)
    }
}
