/*
 * Builds the store locator bottom sheet by filling a partially expanded sheet layout with a search
 * header and a content body. Both children get the same sheet state from the passed layout state.
 * The header reads the search state and the shared actions flow. The body reads the content state
 * and the progress flow, which is handed down as a mutable flow.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet

import androidx.compose.runtime.Composable
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content.StoreLocatorBottomSheetContentView
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search.StoreLocatorBottomSheetSearchView
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayout
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state of its own and only forwards the flows and handlers it is given, so callers must
 * supply separate search and content handlers.
 */
@Composable
fun StoreLocatorBottomSheetView(
    state: PartiallyExpandedBottomSheetLayoutState,
    inProgressFlow: MutableStateFlow<Boolean>,
    headerStateFlow: StateFlow<StoreLocatorBottomSheetSearchState>,
    contentStateFlow: StateFlow<StoreLocatorBottomSheetContentState>,
    actionsFlow: SharedFlow<StoreLocatorBottomSheetActions>,
    interactSearch: InteractSearchHandler,
    interactContent: InteractContentHandler,
) {
    // The search view goes into the header slot and the content view into the sheet slot, and the
    // layout decides how each is shown.
    PartiallyExpandedBottomSheetLayout(
        state = state,
        headerContent = {
            StoreLocatorBottomSheetSearchView(
                sheetState = state.sheetState,
                stateFlow = headerStateFlow,
                actionsFlow = actionsFlow,
                interact = interactSearch
            )
        },
        sheetContent = {
            StoreLocatorBottomSheetContentView(
                sheetState = state.sheetState,
                inProgressFlow = inProgressFlow,
                bottomSheetContentFlow = contentStateFlow,
                interact = interactContent
            )
        }
    )
}
