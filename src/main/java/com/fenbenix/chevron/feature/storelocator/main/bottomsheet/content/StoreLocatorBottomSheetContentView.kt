/*
 * Renders the body of the store locator bottom sheet. While inProgressFlow is true it shows a
 * loading view; otherwise it shows one of five views, chosen by the contentMode of the collected
 * content state. Every click handler is built around the single interact callback, so all user
 * actions go back through it. Two effects keyed on the sheet state do the rest: one hides the soft
 * keyboard when the sheet moves from expanded toward partially expanded, and one reports whether
 * the sheet is expanded.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.offers.wheel.view.FunctionAdapter2
import com.fenbenix.chevron.feature.pay.inside.qr.ClearSearchClickLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The opt-in is needed because SheetState and SheetValue are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreLocatorBottomSheetContentView(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    inProgressFlow: MutableStateFlow<Boolean>,
    bottomSheetContentFlow: StateFlow<StoreLocatorBottomSheetContentState>,
    interact: (StoreLocatorBottomSheetContentInteractions) -> Unit
) {

    // Content state
    val bottomSheetContentState by bottomSheetContentFlow.collectAsStateWithLifecycle()

    // Padding comes before fillMaxSize, so the box fills the sheet and its content is inset by
    // 24dp on the left and right.
    Box(modifier = modifier.padding(horizontal = 24.dp).fillMaxSize()) {

        // Loading
        if (inProgressFlow.collectAsStateWithLifecycle().value) StoreLocatorBottomSheetLoadingView()

        // Content
        else when (bottomSheetContentState.contentMode) {

            // remember keyed on interact keeps each handler instance the same across
            // recompositions, so child views get the same lambda each time. A new interact
            // instance makes it rebuild the handler.
            StoreLocatorBottomSheetContentState.ContentMode.Stores -> StoreLocatorBottomSheetStoresListView(
                stores = bottomSheetContentState.stores,
                onStoreClick = remember(interact) { FunctionAdapter2(interact, 27) }
            )

            StoreLocatorBottomSheetContentState.ContentMode.RecentSearches -> StoreLocatorBottomSheetRecentSearchesView(
                recentSearches = bottomSheetContentState.recentSearches,
                onItemClick = remember(interact) { FunctionAdapter2(interact, 28) },
                onClearClick = remember(interact) { ClearSearchClickLambda(interact, 12) }
            )

            StoreLocatorBottomSheetContentState.ContentMode.SearchResults -> StoreLocatorBottomSheetSearchResultsView(
                searchResults = bottomSheetContentState.searchResults,
                onItemClick = remember(interact) { FunctionAdapter2(interact, 29) },
                onClearClick = remember(interact) { ClearSearchClickLambda(interact, 13) }
            )

            // NoStoresFound and LocationNotRecognized each take one click handler, built the same
            // way as the clear handlers above.
            StoreLocatorBottomSheetContentState.ContentMode.NoStoresFound -> StoreLocatorBottomSheetNoStationsView(
                onClick = remember(interact) { ClearSearchClickLambda(interact, 14) }
            )

            StoreLocatorBottomSheetContentState.ContentMode.LocationNotRecognized -> StoreLocatorBottomSheetLocationNotRecognizedView(
                onClick = remember(interact) { ClearSearchClickLambda(interact, 15) }
            )

        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keying on both currentValue and targetValue reruns the check as soon as a drag or animation
    // toward partial expansion starts, not only once it settles. keyboardController can be null,
    // so hide is called only when a controller exists.
    LaunchedEffect(sheetState.currentValue, sheetState.targetValue) {
        if (sheetState.currentValue == SheetValue.Expanded && sheetState.targetValue == SheetValue.PartiallyExpanded) {
            // Hide keyboard when hiding the sheet
            keyboardController?.hide()
        }
    }
    // Report whether the sheet is expanded
    LaunchedEffect(sheetState.currentValue) {
        // This is keyed only on currentValue, so it fires on first composition and again each time
        // the sheet settles at a new value. Both Hidden and PartiallyExpanded report false.
        interact(StoreLocatorBottomSheetContentInteractions.SheetStateChanged(sheetState.currentValue == SheetValue.Expanded))
    }
}
