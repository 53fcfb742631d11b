/*
 * Draws the wheel's selector icon shifted vertically by an animated offset.
 * rememberAnimatedOffsetState turns state.isSettled into an Animatable measured in dp and exposes
 * it as pixels, which the lambda form of offset reads during placement.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.rememberHexColor

@Composable
internal fun GameWheelSelectorView(
    modifier: Modifier = Modifier,
    state: GameWheelViewState
) {
    val offset = rememberAnimatedOffsetState(state)

    Icon(
        modifier = modifier.offset { IntOffset(0, offset.value) },
        painter = painterResource(R.drawable.ic_wheel_selector),
        contentDescription = null,
        tint = rememberHexColor(state.data.wheelColorHex) ?: AppTheme.palette.primary
    )
}

// Bounces the selector up and down while the state asks for it, otherwise eases it back to rest.
@Composable
private fun rememberAnimatedOffsetState(state: GameWheelViewState): State<Int> {
    // Value is in dp; negative values move the icon upward.
    val rotation = remember { Animatable(0f) }

    // Each leg lasts 700 ms, so one full bounce from 0 to -15 and back takes 1400 ms.
    val animationSpec = tween<Float>(durationMillis = 700, easing = LinearOutSlowInEasing)

    val infiniteAnimation: suspend Animatable<Float, AnimationVector1D>.() -> Unit = {
        animateTo(targetValue = -15f, animationSpec = animationSpec)
        animateTo(targetValue = 0f, animationSpec = animationSpec)
    }

    // Keyed on isSettled, so each change cancels the running coroutine and restarts from the
    // current value.
    LaunchedEffect(state.isSettled) {
        if (state.isSettled) {
            while (state.isSettled) {
                rotation.infiniteAnimation()
            }
        } else {
            rotation.animateTo(targetValue = 0f, animationSpec = animationSpec)
        }
    }

    val selectorDensity = LocalDensity.current
    // For example, -15 dp at density 2 rounds to -30 px.
    return remember { derivedStateOf { with(selectorDensity) { rotation.value.dp.roundToPx() } } }
}
