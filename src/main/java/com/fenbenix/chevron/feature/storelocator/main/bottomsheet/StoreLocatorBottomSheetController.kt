/*
 * Keeps the store locator bottom sheet's search field state and content state in two state flows,
 * and sends one-shot sheet commands through a shared flow. Store lists, focus changes and query
 * edits update the content first, then recompute the content mode from the values just written. A
 * non-blank query cancels any running search and launches a new one from the supervisor job. A
 * blank query reloads the recent searches from preferences instead.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet

import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content.StoreLocatorBottomSheetContentState
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search.StoreLocatorBottomSheetSearchInteractions
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search.StoreLocatorBottomSheetSearchState
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.extensions.launchWithJob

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

class StoreLocatorBottomSheetController(
    private val supervisor: CompletableJob,
    private val locationHelper: LocationHelper,
    private val preferencesHelper: PreferencesHelper
) {
    /**
     * Holds only the latest search, so a newer query can cancel it.
     */
    private var searchJob: Job? = null
    private val searchStateFlow = MutableStateFlow(StoreLocatorBottomSheetSearchState())
    val searchState: StateFlow<StoreLocatorBottomSheetSearchState> = searchStateFlow.asStateFlow()

    /**
     * Recent searches are read from preferences once here, and read again only when the query
     * becomes blank.
     */
    private val contentStateFlow =
        MutableStateFlow(
            StoreLocatorBottomSheetContentState(
                recentSearches = preferencesHelper.recentSearches
            ),
        )
    val contentState: StateFlow<StoreLocatorBottomSheetContentState> = contentStateFlow.asStateFlow()

    /**
     * With no replay, actions emitted while nothing collects are lost. The one spare buffer slot
     * with DROP_OLDEST lets tryEmit succeed without suspending.
     */
    private val actionsFlow = MutableSharedFlow<StoreLocatorBottomSheetActions>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val actions = actionsFlow.asSharedFlow()

    /**
     * The mode is computed with focus ignored, so a store update shows Stores or NoStoresFound
     * even while the search field is focused.
     */
    fun updateStores(stores: List<Store>, replaceStores: Boolean) {
        contentStateFlow.update { content ->
            content.copy(
                // When merging, new stores come first and duplicates by id are dropped
                stores = if (replaceStores) stores else (stores + content.stores).distinctBy { it.id },
            )
        }

        // This runs as a separate update because computeContentMode reads contentState.value,
        // which must already hold the new stores. For example, existing [A,B] merged with new
        // [B,C] gives [B,C,A] and so Stores.
        contentStateFlow.update { content ->
            content.copy(contentMode = computeContentMode(ignoreFocus = true))
        }
    }

    /**
     * Reads the current flow values rather than taking parameters, so callers must write their
     * state changes before calling it.
     */
    private fun computeContentMode(ignoreFocus: Boolean): StoreLocatorBottomSheetContentState.ContentMode {
        val isSearchMode = searchState.value.isFocused && !ignoreFocus
        val currentContent = contentState.value

        return if (isSearchMode) {
            when {
                // While focused, an empty query shows recent searches even if that list is empty.
                // A typed query with no results falls back to recent searches, and shows
                // LocationNotRecognized only when both lists are empty.
                searchState.value.query.isEmpty() -> StoreLocatorBottomSheetContentState.ContentMode.RecentSearches
                currentContent.searchResults.isNotEmpty() -> StoreLocatorBottomSheetContentState.ContentMode.SearchResults
                currentContent.recentSearches.isNotEmpty() -> StoreLocatorBottomSheetContentState.ContentMode.RecentSearches
                else -> StoreLocatorBottomSheetContentState.ContentMode.LocationNotRecognized
            }
        } else {
            if (currentContent.stores.isEmpty()) {
                StoreLocatorBottomSheetContentState.ContentMode.NoStoresFound
            } else {
                StoreLocatorBottomSheetContentState.ContentMode.Stores
            }
        }
    }

    fun onSearchInteraction(interaction: StoreLocatorBottomSheetSearchInteractions) {
        when (interaction) {
            is StoreLocatorBottomSheetSearchInteractions.FocusChanged -> {
                searchStateFlow.update {
                    it.copy(isFocused = interaction.isFocused)
                }

                // The mode is recomputed after the focus is stored, since computeContentMode reads
                // it from searchState.
                contentStateFlow.update { content ->
                    content.copy(contentMode = computeContentMode(ignoreFocus = false))
                }
            }

            is StoreLocatorBottomSheetSearchInteractions.QueryChanged -> {
                val query = interaction.searchQuery
                // Repeating the same query returns early, so the running search is not restarted.
                if (searchState.value.query == query) return
                searchStateFlow.update { it.copy(query = query) }

                // Cancelled before either branch, so a slower earlier search cannot overwrite the
                // results for the current query.
                searchJob?.cancel()
                if (query.isBlank()) {
                    contentStateFlow.update {
                        it.copy(recentSearches = preferencesHelper.recentSearches)
                    }

                    contentStateFlow.update {
                        it.copy(contentMode = computeContentMode(ignoreFocus = false))
                    }
                } else {
                    searchJob = supervisor.launchWithJob {
                        val results = locationHelper.searchStores(query)
                        // A search cancelled by a newer query after searchStores returns leaves
                        // the state untouched.
                        if (isActive) {
                            contentStateFlow.update {
                                it.copy(
                                    searchResults = results,
                                )
                            }

                            // The mode is derived after the results are stored, so the
                            // SearchResults branch sees them.
                            contentStateFlow.update {
                                it.copy(contentMode = computeContentMode(ignoreFocus = false))
                            }
                        }
                    }
                }
            }

            is StoreLocatorBottomSheetSearchInteractions.TextFieldClicked -> {
                // Only requests expansion. Focus and query changes arrive as their own
                // interactions.
                actionsFlow.tryEmit(StoreLocatorBottomSheetActions.ExpandBottomSheet)
            }
        }
    }

}
