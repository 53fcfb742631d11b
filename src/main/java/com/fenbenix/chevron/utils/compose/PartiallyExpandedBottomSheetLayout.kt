@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.utils.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Creates and remembers a [PartiallyExpandedBottomSheetLayoutState].
 *
 * @param sheetState The state of the bottom sheet.
 * @param containerHeightState The height of the container hosting the sheet.
 */
@Composable
fun rememberPartiallyExpandedBottomSheetLayoutState(
    sheetState: SheetState,
    containerHeightState: MutableState<Dp>
): PartiallyExpandedBottomSheetLayoutState {

    val systemBarInsets = WindowInsets.systemBars.asVerticalInsetsState()

    // Created once with no keys, so later sheetState or containerHeightState arguments are ignored
    // and the first ones stay in use.
    val combinedState: PartiallyExpandedBottomSheetLayoutState = remember {
        PartiallyExpandedBottomSheetLayoutState(
            sheetState,
            systemBarInsets,
            containerHeightState
        )
    }

    // Re-evaluate the content visibility whenever the sheet's current or target value changes.
    LaunchedEffect(sheetState.currentValue, sheetState.targetValue) {
        // Passing the current flag back leaves it unchanged while the sheet is expanded. Any other
        // sheet value clears it.
        combinedState.updateVisibility(combinedState.shouldShowContent.value)
    }

    return combinedState
}


/**
 * A partially expanded bottom sheet layout with a header and content.
 *
 * @param state The [PartiallyExpandedBottomSheetLayoutState] for the layout.
 * @param modifier An optional [Modifier] to be applied to the layout.
 * @param header The header content of the bottom sheet.
 * @param content The main screen content.
 */
@Composable
fun PartiallyExpandedBottomSheetLayout(
    modifier: Modifier = Modifier,
    state: PartiallyExpandedBottomSheetLayoutState,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Keyed on density so the pixel-to-Dp conversion follows density changes. Otherwise the same
    // lambda instance is reused.
    val onPositionedLambda = remember(state, density) {
        { position: LayoutCoordinates ->
            with(density) {
                // Track the measured height of the layout in Dp.
                state.contentHeight.value = position.size.height.toDp()
            }
        }
    }

    // Positioning is observed outside navigationBarsPadding, so the tracked height includes the
    // navigation bar padding.
    Column(
        modifier = modifier
            .onGloballyPositioned(onPositionedLambda)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the height is kept. It is subtracted in peekHeight, so a taller header leaves a
        // shorter content box.
        val onSizeChangeLambda = remember(state) {
            { _: Dp, height: Dp -> state.headerHeight.value = height }
        }
        val headerModifier = Modifier
            .fillMaxWidth()
            .onSizeChanged(onSizeChangeLambda)
        // The measured header height includes two 8dp gaps plus the 8dp spacer: 24dp on top of the
        // drag view and header.
        Column(
            modifier = headerModifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            BottomSheetDragView()
            header()
            // Leaving some space between the content and the header
            Spacer(Modifier.height(8.dp))
        }

        // With an 800dp container, a 100dp header and 48dp insets, the box is 652dp collapsed and
        // 672dp (800 × 0.9 − 48) expanded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(state.peekHeight.value),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the content fades while the box keeps its height. The content hides as soon as
            // the sheet is Hidden or heading there.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.sheetVisible.value,
                modifier = Modifier
                    .fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                content()
            }
        }
    }
}
