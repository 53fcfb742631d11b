/*
 * Renders the body of the store locator search sheet from two state flows and forwards user
 * choices through interact as StoreLocatorSearchInteraction values. While inProgressFlow is true,
 * a loading view replaces everything. Otherwise the mode in StoreLocatorSearchState picks one of
 * five child views, and each gets its matching list and click callbacks. Two effects watch the
 * bottom sheet's SheetState: one hides the software keyboard when the sheet reads Expanded but
 * isPartiallyExpandedOrHidden holds, and the other reports each settled expanded or not-expanded
 * value back through interact.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.StoreLocatorSearchLocationsView
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.StoreLocatorSearchRecentLocationsView
import com.fenbenix.chevron.feature.storelocator.main.content.search.locations.StoreLocatorSearchUnrecognizedLocationView
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreLocatorSearchNoStoresView
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.StoreLocatorSearchStoresView
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import com.fenbenix.chevron.utils.compose.isPartiallyExpandedOrHidden

import kotlinx.coroutines.flow.StateFlow

/**
 * The "Store Locator Search" view content. Shows a loading view while a search is in progress,
 * otherwise the view for the current search `Mode`.
 *
 * @param modifier [Modifier] allowing for customization if needed.
 * @param sheetState The [PartiallyExpandedBottomSheetLayoutState] of the bottom sheet holding
 * this content.
 * @param interact The `interact` callback receiving the view's interactions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StoreLocatorSearchContentView(
    modifier: Modifier = Modifier,
    sheetState: PartiallyExpandedBottomSheetLayoutState,
    inProgressFlow: StateFlow<Boolean>,
    stateFlow: StateFlow<StoreLocatorSearchState>,
    interact: (StoreLocatorSearchInteraction) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // view stops reading state in the background and recomposes on each new value.
    val state = stateFlow.collectAsStateWithLifecycle()
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val isInProgress = inProgressFlow.collectAsStateWithLifecycle()
        // Progress takes precedence over mode: while this is true, the mode and lists in state are
        // not read at all.
        if (isInProgress.value) {
            StoreLocatorSearchLoadingView(modifier = modifier.padding(horizontal = 24.dp))
        } else  {
            // Each mode maps to exactly one child view. The list modes get a plain Modifier plus
            // the sheet state, while the message modes get the caller's modifier with 24 dp
            // horizontal padding and no sheet state.
            when (state.value.mode) {
                // Recent and current searches wire the same callbacks: a tapped location becomes
                // SelectLocation and the current-location button becomes UseCurrentLocation. Only
                // the list source differs.
                StoreLocatorSearchState.Mode.RecentSearches -> StoreLocatorSearchRecentLocationsView(
                    modifier = Modifier,
                    sheetState = sheetState,
                    locations = state.value.recentSearches,
                    onClick = { interact(StoreLocatorSearchInteraction.SelectLocation(it)) },
                    onUseCurrentLocationClick = { interact(StoreLocatorSearchInteraction.UseCurrentLocation) },
                )
                StoreLocatorSearchState.Mode.CurrentSearches -> StoreLocatorSearchLocationsView(
                    modifier = Modifier,
                    sheetState = sheetState,
                    locations = state.value.currentSearches,
                    onClick = { interact(StoreLocatorSearchInteraction.SelectLocation(it)) },
                    onUseCurrentLocationClick = { interact(StoreLocatorSearchInteraction.UseCurrentLocation) },
                )
                StoreLocatorSearchState.Mode.UnrecognizedLocation ->
                    StoreLocatorSearchUnrecognizedLocationView(
                        modifier = modifier.padding(horizontal = 24.dp),
                        onUseCurrentLocationClick = { interact(StoreLocatorSearchInteraction.UseCurrentLocation) },
                    )
                // Store taps map to SelectStore, and this view takes no current-location action.
                StoreLocatorSearchState.Mode.Stores -> StoreLocatorSearchStoresView(
                    modifier = Modifier,
                    sheetState = sheetState,
                    stores = state.value.stores,
                    onClick = { interact(StoreLocatorSearchInteraction.SelectStore(it)) },
                )
                StoreLocatorSearchState.Mode.NoStoresFound -> StoreLocatorSearchNoStoresView(
                    modifier = modifier.padding(horizontal = 24.dp),
                    onUseCurrentLocationClick = { interact(StoreLocatorSearchInteraction.UseCurrentLocation) },
                )
            }
        }
    }

    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Keyed on both currentValue and targetValue, so the block relaunches whenever either one
    // changes, including when a drag or animation sets a new target while currentValue still reads
    // Expanded.
    LaunchedEffect(
        sheetState.sheetState.currentValue,
        sheetState.sheetState.targetValue,
    ) {
        // The keyboard is hidden only when the sheet still reads Expanded and
        // isPartiallyExpandedOrHidden is true. If the keyboard controller is null, nothing
        // happens.
        if (
            sheetState.sheetState.currentValue == SheetValue.Expanded &&
            sheetState.sheetState.isPartiallyExpandedOrHidden()
        ) {
            softwareKeyboardController?.hide()
        }
    }

    // Runs on first composition and again on each change of currentValue. For example, settling at
    // PartiallyExpanded sends SheetStateChanged(isExpanded = false), and settling at Expanded
    // sends true. A change of targetValue alone does not trigger it.
    LaunchedEffect(sheetState.sheetState.currentValue) {
        interact(
            StoreLocatorSearchInteraction.SheetStateChanged(
                isExpanded = sheetState.sheetState.currentValue == SheetValue.Expanded,
            )
        )
    }
}
