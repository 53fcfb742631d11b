/*
 * The set of one-shot commands that the bottom sheet controller sends to the sheet's UI.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet

sealed class StoreLocatorBottomSheetActions {
    data object ClearSearchFocus : StoreLocatorBottomSheetActions()
    data object ExpandBottomSheet : StoreLocatorBottomSheetActions()
    data object CollapseBottomSheet : StoreLocatorBottomSheetActions()
}
