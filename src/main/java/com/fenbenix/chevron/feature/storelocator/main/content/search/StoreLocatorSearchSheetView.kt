package com.fenbenix.chevron.feature.storelocator.main.content.search

import androidx.compose.runtime.Composable
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayout
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun StoreLocatorSearchSheetView(
    sheetState: PartiallyExpandedBottomSheetLayoutState,
    inProgressFlow: StateFlow<Set<String>>,
    stateFlow: StateFlow<StoreLocatorSearchState>,
    actionFlow: SharedFlow<StoreLocatorSearchAction>,
    interact: (StoreLocatorSearchInteraction) -> Unit
) {
    // Header and content share one sheetState, so both follow the same expand and collapse state.
    // Only the header gets actionFlow; only the content gets inProgressFlow.
    PartiallyExpandedBottomSheetLayout(
        sheetState = sheetState,
        header = {
            StoreLocatorSearchHeaderView(sheetState, stateFlow, actionFlow, interact)
        },
        content = {
            StoreLocatorSearchContentView(sheetState, inProgressFlow, stateFlow, interact)
        }
    )
}
