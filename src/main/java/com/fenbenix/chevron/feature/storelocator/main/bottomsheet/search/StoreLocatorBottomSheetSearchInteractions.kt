/*
 * Sealed set of events the search view reports. In this document the adapter builds QueryChanged
 * from text input and FocusChanged from focus state.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search

sealed class StoreLocatorBottomSheetSearchInteractions {
    data class FiltersClicked(val cta: String) : StoreLocatorBottomSheetSearchInteractions()
    data object TextFieldClicked : StoreLocatorBottomSheetSearchInteractions()
    data class QueryChanged(val searchQuery: String) : StoreLocatorBottomSheetSearchInteractions()
    data class FocusChanged(val isFocused: Boolean) : StoreLocatorBottomSheetSearchInteractions()
}
