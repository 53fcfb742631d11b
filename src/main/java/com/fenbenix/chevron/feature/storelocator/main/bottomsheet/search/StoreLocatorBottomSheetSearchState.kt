/*
 * Immutable snapshot of the search bar: query text, whether a filter is applied, and focus.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search

import androidx.compose.runtime.Immutable

@Immutable
data class StoreLocatorBottomSheetSearchState(
    val query: String = "",
    val isFilterApplied: Boolean = false,
    val isFocused: Boolean = false,
) {
    companion object {
        /**
         * Equal to the no-argument state; the preview derives its state from it with copy.
         */
        val DEFAULT = StoreLocatorBottomSheetSearchState()
    }
}
