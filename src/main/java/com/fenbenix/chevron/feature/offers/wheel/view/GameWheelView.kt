/*
 * Lays out the wheel game as a selector above a box that stacks the wheel sections under a centred
 * spin button. The column writes its own width into a remembered dp state, and each recomposition
 * turns that width into one scale factor, at most 1, which is applied to both the sections and the
 * button.
 */
package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.rememberHexColor
import com.fenbenix.chevron.utils.compose.onDpSizeChanged
import com.fenbenix.chevron.utils.compose.rememberHexColor

/**
 * Width at which the wheel is drawn at scale 1.
 */
val maxWheelWidth = 570.dp

@Composable
internal fun GameWheelView(
    modifier: Modifier,
    state: GameWheelViewState,
    interact: (String) -> Unit,
) {
    // With no sections nothing is drawn, not even the selector.
    if (state.data.sections.isEmpty()) return
    // Starts at 0dp, so until the first size report the scale below is 0 and the wheel is not
    // visible.
    val widthState = remember { mutableStateOf(0.dp) }
    Column(
        modifier = modifier
            .onDpSizeChanged { width, _ -> widthState.value = width },
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GameWheelSelectorView(state = state)
        // Shrinks the wheel when the available width is below its full size
        val maxWidth = minOf(widthState.value / maxWheelWidth, 1f)
            // Unbounded wrapping lets the children measure at full size, and scale changes only
            // drawing, not layout.
            Box(
                modifier = Modifier
                    .wrapContentWidth(unbounded = true)
                    .wrapContentHeight(unbounded = true),
                contentAlignment = Alignment.Center) {
                GameWheelSectionsView(
                    state = state,
                    modifier = Modifier
                        .scale(maxWidth)
                        .background(rememberHexColor(state.data.wheelColorHex) ?: AppTheme.colors.halftimeTeal, CircleShape)
                        .padding(20.dp)
                        .size(wheelSize)
                )
                // Declared after the sections so it draws over their centre, and it stays
                // highlighted while the wheel is not settled.
                GameWheelSpinView(
                    data = state.data,
                    firstLine = stringResource(R.string.wheel_offer_spin),
                    secondLine = stringResource(R.string.wheel_offer_win),
                    onClick = interact,
                    isHighlighted = !state.isSettled,
                    modifier = Modifier
                        .size(182.dp)
                        .scale(maxWidth),
                )
            }
    }
}
