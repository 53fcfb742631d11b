/*
 * Lays out the store-locator search as a partially expanded bottom sheet, with a header and a
 * content area driven by the same state flow and interaction callback; the file-wide opt-in covers
 * the experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.feature.storelocator.main.content.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayout
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun StoreLocatorSearchSheetView(
    sheetState: PartiallyExpandedBottomSheetLayoutState,
    inProgressFlow: StateFlow<Boolean>,
    stateFlow: StateFlow<StoreLocatorSearchState>,
    actionFlow: SharedFlow<StoreLocatorSearchAction>,
    interact: (StoreLocatorSearchInteraction) -> Unit
) {
    // The header gets the inner sheetState plus actionFlow, while the content gets the whole
    // wrapper plus inProgressFlow.
    PartiallyExpandedBottomSheetLayout(
        state = sheetState,
        header = {
            StoreLocatorSearchHeaderView(Modifier, sheetState.sheetState, stateFlow, actionFlow, interact)
        },
        content = {
            StoreLocatorSearchContentView(Modifier, sheetState, inProgressFlow, stateFlow, interact)
        }
    )
}
