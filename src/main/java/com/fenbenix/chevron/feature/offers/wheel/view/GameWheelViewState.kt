/*
 * Builds the wheel's spin state for a WheelGameData and preloads its section images, recording
 * each loaded image into that state. GameWheelViewState runs the phases Idle, Spinning and
 * Stopping: start() accelerates the wheel and then loops it, and stopAt() waits out a 2 s minimum
 * spin before easing onto the chosen section and returning to Idle. Calls must come in that order,
 * because start() is ignored unless the phase is Idle and stopAt() is ignored unless it is
 * Spinning. Every animation first snaps the rotation into whole degrees in [0, 360), so targets
 * are absolute angles within one turn's frame.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.utils.compose.getSizedImageUrl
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
import com.fenbenix.utils.annotations.ExcludeFromJacocoGeneratedReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used both as the size passed into templated image URLs (its value, 77) and, converted to pixels,
 * as the requested decode size.
 */
val imageSize = 77.dp

@Composable
internal fun rememberWheelState(
    data: WheelGameData,
): GameWheelViewState {

    val coroutineScope = rememberCoroutineScope()
    // New data creates a fresh state, which resets rotation, phase and recorded images; its jobs
    // run in the composition's scope.
    val state = remember(data) {
        GameWheelViewState(
            data = data,
            coroutineScope = coroutineScope,
        )
    }

    // Runs on every recomposition, but the painters inside are remembered, so requests are not
    // repeated.
    LoadWheelGameImages(
        data = data,
        onImageLoadSuccess = state::markImageAsLoaded,
    )

    return state
}

// Loads each distinct section image at the wheel's image size and reports every successful load
@Composable
fun LoadWheelGameImages(
    data: WheelGameData,
    onImageLoadSuccess: (String, AsyncImagePainter.State.Success) -> Unit = { _, _ -> },
) {
    // Keying on the section list discards the remembered painters when the sections change.
    key(data.sections) {
        if (data.sections.any { !it.imageUrl.isNullOrEmpty() }) {
            val context = LocalContext.current
            // Pixel edge for the request, truncated, for example 77dp at density 2 gives 154.
            val constraints = with(LocalDensity.current) { imageSize.toPx().toInt() }

            // Each URL is requested once; sections with a null URL collapse to one entry that the
            // next line skips.
            data.sections.distinctBy { it.imageUrl }.forEach { section ->
                val imageUrl = section.imageUrl ?: return@forEach
                // Templated URLs get the 77 size and the section's extension, complete URLs are
                // used as given, and Unknown supplies no data. Success is reported under the raw
                // section URL rather than the sized one, so keys match section.imageUrl.
                rememberAsyncImagePainter(
                    model = ImageRequest
                        .Builder(context)
                        .data(
                            when (section.imageUrlType) {
                                ImageUrlType.Unknown -> null
                                ImageUrlType.Template -> getSizedImageUrl(imageUrl, imageSize.value, section.imageExtension)
                                ImageUrlType.Complete -> section.imageUrl
                            }
                        )
                        .size(constraints, constraints)
                        .build(),
                    onSuccess = { success ->
                        onImageLoadSuccess(imageUrl, success)
                    },
                )
            }
        }
    }
}


/**
 * Spin state whose members are read by composables; jobs are launched in the scope it is given.
 */
@Stable
@ExcludeFromJacocoGeneratedReport
internal data class GameWheelViewState(
    val coroutineScope: CoroutineScope,
    val data: WheelGameData
) {
    // state for rotation
    private val rotationState = mutableStateOf(Animatable(0f))
    /**
     * The same Animatable is returned each time; its value is the current angle in degrees.
     */
    val rotation get() = rotationState.value


    // whether the wheel is at rest
    private val settledState = derivedStateOf {
        // The lambda reads phase only when evaluated, not during construction, so it may sit above
        // phase.
        phase.value == State.Idle
    }
    val isSettled get() = settledState.value
    val state get() = phase.value


    /**
     * A snapshot map, so readers recompose as each image arrives.
     */
    val sectionStates = mutableStateMapOf<Any, Any>()

    /** Keeps a section image once it has loaded, under its url. */
    fun markImageAsLoaded(url: String, success: AsyncImagePainter.State.Success) {
        sectionStates[url] = success
    }


    // internal state
    internal val hasFourSections = data.sections.size == 4
    /**
     * With 4 sections this is 45°.
     */
    internal val halfSectionAngle = (360f / data.sections.size) / 2

    private val phase = mutableStateOf(State.Idle)

    /**
     * A 2 s timer that stopAt() joins, so the wheel spins at least 2 s after start().
     */
    private var spinJob: Job? = null
    private var animationJob: Job? = null

    fun start() {
        coroutineScope.launch {
            // The check and the set happen before any suspension, so a repeated start() while
            // spinning does nothing.
            if (phase.value != State.Idle) return@launch
            phase.value = State.Spinning

            spinJob = coroutineScope.launch {
                delay(2000)
            }

            animationJob = coroutineScope.launch {
                // Goes from the snapped angle to 1800° (five turns) in 2 s, speeding up.
                withNormalizedRotation {
                    animateTo(
                        targetValue = 1800f, animationSpec = tween(
                            durationMillis = 2000,
                            easing = easeIn
                        )
                    )
                }

                // 1800 snaps to 0, then each 200 ms pass runs 0 to 360 and restarts; this never
                // returns until cancelled.
                withNormalizedRotation {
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

            // Waits out whatever remains of the 2 s timer before cancelling the looping animation.
            spinJob?.join()
            spinJob = null
            animationJob?.cancel()
            withNormalizedRotation {
                // Example: with 6 sections, target 2 gives 120°; out-of-range targets are clamped,
                // so target 10 gives 360°, and null gives 0°.
                val targetAngle = targetSection?.let { target ->
                    ((360f / data.sections.size) * target).coerceIn(0f, 360f)
                } ?: 0f

                // four-section wheels are additionally offset by half a section
                val sectionOffset = if (hasFourSections) halfSectionAngle else 0f

                // Ten turns minus the target: with 4 sections and target 1, 3600 − 90 − 45 =
                // 3465°, which rests at 225° within a turn, reached over 5 s while slowing down.
                animateTo(targetValue = 3600f - targetAngle - sectionOffset, animationSpec = tween(
                    durationMillis = 5000,
                    easing = easeOut
                ))
            }

            // Reached only after the stop animation finishes, which makes isSettled true and lets
            // start() run again.
            phase.value = State.Idle
        }
    }

    // snaps the rotation into [0, 360) whole degrees before running the given animation
    private suspend fun withNormalizedRotation(
        action: suspend Animatable<Float, AnimationVector1D>.() -> Unit
    ) {
        // Example: −30 % 360 is −30, and adding 360 gives 330; 725.6 becomes 5.6, which is
        // truncated to 5.
        val rot = rotation.value % 360
        val normalised = ((rot + 360) % 360).toInt().toFloat().let {
            if (it == 360f) 0f else it
        }
        // Snapping stops any animation still running on this Animatable.
        rotation.snapTo(normalised)
        rotation.action()
    }

    /**
     * start() moves Idle to Spinning, and stopAt() moves Spinning to Stopping and then back to
     * Idle.
     */
    internal enum class State { Idle, Spinning, Stopping }

    companion object {
        /**
         * Starts slowly and ends fast, for the spin-up; easeOut starts fast and slows for the
         * stop.
         */
        private val easeIn = CubicBezierEasing(0.4f, 0.0f, 1f, 1.0f)
        private val easeOut = CubicBezierEasing(0.0f, 0.0f, 0.4f, 1.0f)
    }
}
