/*
 * Holds the store locator's search panel state and turns user interactions into state changes and
 * one-off actions. The UI sends interactions to handleInteraction, which updates the query, focus,
 * sheet and recent-search fields and emits actions such as expanding the bottom sheet. For a
 * non-blank query it also starts an address lookup on an IO scope tied to the supplied supervisor
 * job. Store lists arrive through updateStores, and filters arrive through updateFilters. After
 * each relevant change the display mode is recomputed from the current state, so the fields it
 * reads must be written first.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.extensions.launchInIoScopeWith
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class StoreLocatorSearchController(
    private val supervisor: CompletableJob,
    private val locationHelper: LocationHelper,
    private val preferencesHelper: PreferencesHelper
) {
    /**
     * Starts with the recent searches stored in preferences, so that list is available before any
     * interaction.
     */
    internal val mutableState = MutableStateFlow(
        StoreLocatorSearchState(
            recentSearches = preferencesHelper.recentSearches
        )
    )

    val state: StateFlow<StoreLocatorSearchState> = mutableState.asStateFlow()

    /**
     * With no replay and one extra slot that drops the oldest value, tryEmit never fails or
     * suspends, but an action sent while nobody collects is lost.
     */
    internal val actions = MutableSharedFlow<StoreLocatorSearchAction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val actionsFlow: SharedFlow<StoreLocatorSearchAction> = actions.asSharedFlow()

    /**
     * Only the latest lookup is kept, so a new query can cancel the one still running.
     */
    private var searchJob: Job? = null

    fun handleInteraction(interaction: StoreLocatorSearchInteraction) {
        when (interaction) {
            is StoreLocatorSearchInteraction.SearchQueryChanged -> {
                // Skipping an unchanged query avoids restarting the lookup, and after
                // SelectLocation writes the address line into query, the same text arriving here
                // starts no search.
                if (mutableState.value.query == interaction.query) return

                mutableState.update { it.copy(query = interaction.query) }

                searchJob?.cancel()
                if (interaction.query.isNotBlank()) {
                    searchJob = launchInIoScopeWith(supervisor) {
                        val addresses =
                            locationHelper.getAddressesFromQuery(interaction.query)
                        // A cancelled job can still return from the lookup, and this check keeps
                        // its stale addresses from overwriting those of a newer query.
                        if (isActive) {
                            // A null result becomes an empty list; with a focused field and a
                            // non-empty query, computeMode then picks UnrecognizedLocation.
                            mutableState.update { it.copy(currentSearches = addresses.orEmpty()) }
                            // Mode is set in its own update after the addresses are stored because
                            // computeMode reads mutableState.value, not the state being copied.
                            mutableState.update { it.copy(mode = computeMode(false)) }
                        }
                    }
                } else {
                    // A blank query rereads recent searches from preferences instead of searching.
                    mutableState.update { it.copy(recentSearches = preferencesHelper.recentSearches) }
                    mutableState.update { it.copy(mode = computeMode(false)) }
                }
            }
            is StoreLocatorSearchInteraction.SearchFieldFocusChanged -> {
                mutableState.update { it.copy(isSearchFieldFocused = interaction.isFocused) }
                mutableState.update { it.copy(mode = computeMode(false)) }
            }
            is StoreLocatorSearchInteraction.SearchFieldSelected -> {
                actions.tryEmit(StoreLocatorSearchAction.ExpandBottomSheet)
            }
            is StoreLocatorSearchInteraction.SelectLocation -> {
                // Saved first so that the list reread below already contains the chosen address.
                preferencesHelper.addRecentSearch(interaction.address)
                mutableState.update {
                    it.copy(
                        query = interaction.address.getAddressLine(0),
                        recentSearches = preferencesHelper.recentSearches
                    )
                }
                actions.tryEmit(StoreLocatorSearchAction.ClearSearchFieldFocus)
            }
            is StoreLocatorSearchInteraction.SheetStateChanged -> {
                mutableState.update {
                    it.copy(isExpanded = interaction.isExpanded)
                }
            }
            else -> Unit
        }
    }

    /** Marks whether any store filter narrows the search results. */
    fun updateFilters(filters: List<String>) {
        mutableState.update { it.copy(isFilterApplied = filters.isNotEmpty()) }
    }

    // While the search field is focused the search lists are shown, unless stores were just loaded.
    private fun computeMode(showStores: Boolean): StoreLocatorSearchState.Mode {
        // With showStores true the first branch is skipped, so the result depends only on stores.
        // For example, a focused field with query "" gives RecentSearches, and a focused field
        // with "abc" and no addresses gives UnrecognizedLocation.
        return if (
            mutableState.value.isSearchFieldFocused && !showStores
        ) {
            when {
                mutableState.value.query.isEmpty() -> StoreLocatorSearchState.Mode.RecentSearches
                mutableState.value.query.isNotEmpty() &&
                        mutableState.value.currentSearches.isEmpty() -> {
                    StoreLocatorSearchState.Mode.UnrecognizedLocation
                }
                mutableState.value.currentSearches.isNotEmpty() ->
                    StoreLocatorSearchState.Mode.CurrentSearches
                mutableState.value.recentSearches.isNotEmpty() ->
                    StoreLocatorSearchState.Mode.RecentSearches
                else -> StoreLocatorSearchState.Mode.UnrecognizedLocation
            }
        } else {
            if (mutableState.value.stores.isEmpty()) {
                StoreLocatorSearchState.Mode.NoStoresFound
            } else {
                StoreLocatorSearchState.Mode.Stores
            }
        }
    }

    /**
     * With replace false, loaded [A1, B1] and new [B2, C2] with ids A, B and C give [B2, C2, A1].
     */
    fun updateStores(stores: List<Store>, replace: Boolean) {
        mutableState.update { it.copy(
            stores = if (replace) stores else {
                // New stores come first, so they win over loaded ones with the same id
                (stores + it.stores)
                    .distinctBy { store -> store.id }
            }
        ) }
        // Passing true shows Stores or NoStoresFound even while the search field keeps focus.
        mutableState.update { it.copy(mode = computeMode(true)) }
    }

}
