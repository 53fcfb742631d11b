package com.fenbenix.chevron.feature.storelocator.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState

import kotlinx.coroutines.flow.StateFlow

class ConfirmPlccScreenUpdater(
    val sheetState: PartiallyExpandedBottomSheetLayoutState,
    val uiState: StateFlow<StoreDetailsUiState>,
    val onAction: (Any?) -> Unit,
) : @Composable ColumnScope.() -> Unit {

@Composable
override fun invoke(p1: ColumnScope) {
    // The ColumnScope receiver is unused. The sheet view receives the flow and callback as given,
    // with the empty Modifier.
    StoreDetailsBottomSheetView(
        modifier = Modifier,
        state = sheetState,
        uiStateFlow = uiState,
        interact = onAction
    )
}
}
