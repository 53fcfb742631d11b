/*
 * Builds the store details screen: a bottom sheet scaffold over a map, with a header drawn on top
 * of the map. The sheet state, the measured scaffold height and a shared layout state are tied
 * together through derived states that track whether the sheet has been shown, how far it reaches
 * up (content offset) and the height left above it (peek height). The content offset is used
 * twice: as the scaffold's sheet peek height and as the height the map must keep clear. UI state
 * reaches the child views as a flow, and their actions come back through `interact`.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.SheetState
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.onSizeChanged
import com.fenbenix.chevron.utils.compose.rememberPartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun StoreDetailsScreen(
    uiStateFlow: StateFlow<StoreDetailsUiState>,
    interact: (StoreDetailsInteractions) -> Unit,
) {
    WhiteStatusBar()
    // Scaffold height in dp, written by `onSizeChanged` after navigation bar padding. It starts at
    // 0.dp, so the offset and peek height are zero until the first measure.
    val bottomInsets = remember { mutableStateOf(0.dp) }
    // Starts false, and setting the initial `PartiallyExpanded` value does not change it. Only a
    // later state change through `confirmValueChange` sets it, to true for any target other than
    // `Hidden`.
    val sheetVisible = remember { mutableStateOf(false) }
    // `confirmValueChange` always returns true, so every move is allowed. It only records whether
    // the sheet's target is visible.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        confirmValueChange = {
            sheetVisible.value = it != SheetValue.Hidden
            true
        },
    )
    val layoutState = rememberPartiallyExpandedBottomSheetLayoutState(sheetState, bottomInsets)
    // The sheet counts as visible once it has moved to a non-hidden state, or while it is
    // currently expanded.
    layoutState.sheetVisible = remember {
        derivedStateOf { sheetVisible.value || sheetState.currentValue == SheetValue.Expanded }
    }
    // Until the sheet has been shown, it peeks at half of the measured height
    layoutState.contentOffset = remember {
        derivedStateOf {
            if (sheetVisible.value) {
                // Once shown, the offset is the sheet content height plus the top inset, both read
                // from the layout state.
                layoutState.contentHeight.value + layoutState.insetsState.value.top
            } else {
                // For example, a measured height of 800.dp gives an offset of 400.dp.
                bottomInsets.value * 0.5f
            }
        }
    }
    layoutState.peekHeight = remember {
        // The height left above the sheet. With 800.dp measured and a 400.dp offset, this is
        // 400.dp.
        derivedStateOf { bottomInsets.value - layoutState.contentOffset.value }
    }
    // `sheetPeekHeight` reads `contentOffset.value` during composition, so a change in the offset
    // recomposes the scaffold. There is no drag handle and no shadow.
    BottomSheetScaffold(
        sheetContent = {
            StoreDetailsBottomSheetView(state = layoutState, uiStateFlow = uiStateFlow, interact = interact)
        },
        modifier = Modifier
            .navigationBarsPadding()
            .onSizeChanged { _, height -> bottomInsets.value = height },
        scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState),
        sheetPeekHeight = layoutState.contentOffset.value,
        sheetContainerColor = AppTheme.palette.background,
        sheetContentColor = AppTheme.palette.background,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = null,
        containerColor = AppTheme.palette.background,
        content = { paddingValues ->
            StoreDetailsContent(paddingValues, layoutState, uiStateFlow, sheetState, interact)
        }
    )
}

/** The map behind the sheet, kept clear of the system bars and of the part the sheet covers, with the header over it. */
@Composable
private fun StoreDetailsContent(
    paddingValues: PaddingValues,
    layoutState: PartiallyExpandedBottomSheetLayoutState,
    uiStateFlow: StateFlow<StoreDetailsUiState>,
    sheetState: SheetState,
    interact: (StoreDetailsInteractions) -> Unit,
) {
    val systemBars = WindowInsets.systemBars.asPaddingValues()
    // Keyed on the current insets, so a change in the system bars produces a new state object for
    // the map.
    val systemBarsInsetsState = remember(systemBars) { mutableStateOf(systemBars) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The map gets the content offset as the height the sheet occupies, so its padding follows
        // the sheet.
        StoreDetailsMapView(
            systemBarsInsetsState = systemBarsInsetsState,
            uiStateFlow = uiStateFlow,
            sheetState = sheetState,
            sheetOccupationHeightState = layoutState.contentOffset,
        )
        // Drawn after the map in the `Box`, so it stacks above it.
        StoreDetailsHeaderView(interact)
    }
}
