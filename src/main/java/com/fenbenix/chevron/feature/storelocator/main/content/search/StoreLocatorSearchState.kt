package com.fenbenix.chevron.feature.storelocator.main.content.search

import androidx.compose.runtime.Immutable

/**
 * Promises Compose this never changes after construction, so it can be treated as stable despite
 * its List fields and unchanged readers can skip recomposition.
 */
@Immutable
data class StoreLocatorSearchState(
    val isExpanded: Boolean = false,
    val query: String = "",
    val isFilterApplied: Boolean = false,
    val isSearchFieldFocused: Boolean = false,
    val mode: Mode = Mode.NoStoresFound,
    val currentSearches: List<StoreLocatorLocationSearchModelUiState> = emptyList(),
    val recentSearches: List<StoreLocatorLocationSearchModelUiState> = emptyList(),
    val stores: List<StoreLocatorStoreUiState> = emptyList(),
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
         * Repeats the constructor defaults, so it equals StoreLocatorSearchState().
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
