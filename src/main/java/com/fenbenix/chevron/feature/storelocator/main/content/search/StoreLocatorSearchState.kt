/*
 * Holds the whole search-panel state for the store locator as one immutable value: the query text,
 * flags for expansion, filter and field focus, a Mode, and three result lists (current and recent
 * Address matches and found Store items). Callers derive new states with copy().
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

import android.location.Address
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.store.Store

@Immutable
data class StoreLocatorSearchState(
    val isExpanded: Boolean = false,
    val query: String = "",
    val isFilterApplied: Boolean = false,
    val isSearchFieldFocused: Boolean = false,
    val mode: Mode = Mode.NoStoresFound,
    val currentSearches: List<Address> = emptyList(),
    val recentSearches: List<Address> = emptyList(),
    val stores: List<Store> = emptyList(),
) {
    enum class Mode {
        RecentSearches,
        CurrentSearches,

        UnrecognizedLocation,
        Stores,
        NoStoresFound,
    }

    companion object {
        /**
         * EMPTY repeats every constructor default, so it equals StoreLocatorSearchState(); its
         * starting mode is NoStoresFound.
         */
        val EMPTY = StoreLocatorSearchState(
            isExpanded = false,
            query = "",
            isFilterApplied = false,
            isSearchFieldFocused = false,
            mode = Mode.NoStoresFound,
            currentSearches = emptyList(),
            recentSearches = emptyList(),
            stores = emptyList(),
        )
    }
}
