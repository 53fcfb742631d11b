/*
 * Builds the rows of the station picker's three lazy lists. Each class is a (LazyListScope) ->
 * Unit that reads its state once, then adds fixed single items and one counted items block for
 * each enabled section. Rows appear in statement order, so the search list always starts with the
 * current-location row. Each section's list goes to both its content-type object and its
 * item-content object, so both index the same list.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.fenbenix.chevron.model.store.Store

/**
 * List content of the station search: the "use current location" item first, then the search
 * results and the recent stores, each section only when the state enables it.
 */
internal class InteractCallback(
    private val state: State<SelectStationSearchState>,
    private val onLocationSelected: (Store) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Each call adds the whole list again from the state as it is at that moment.
     */
    override operator fun invoke(scope: LazyListScope) = with(scope) {
        item { UseCurrentLocationItemContent(onLocationSelected).run { Content() } }

        // The state is read once, so both section checks in one pass see the same state object.
        state.value.let { searchState ->
            if (searchState.showResults) {
                // The results are taken once so that the count and both per-index objects share
                // one list. An empty list adds no rows.
                val results = searchState.results
                items(
                    count = results.size,
                    contentType = SelectStationSearchItemType(results),
                    itemContent = SelectStationSearchItemContent(results, onLocationSelected)
                )
            }
            if (searchState.showRecent) {
                // This fixed row comes before the recent stores. When showResults is also true, it
                // sits between the results and the recent stores.
                item(content = searchEmptyContent)
                val recentStores = searchState.recentStores
                items(
                    count = recentStores.size,
                    contentType = SelectStationRecentItemType(recentStores),
                    itemContent = SelectStationRecentItemContent(recentStores, onLocationSelected)
                )
            }
        }
    }
}

/**
 * List content of the nearest stores: the store at the current location, the nearby stores and
 * the last visited stores, each section with its own header.
 */
internal class NearestStoresInteractCallback(
    private val state: State<SelectStationNearestStoresState>,
    private val onStationSelected: (Store) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) = with(scope) {
        state.value.let { nearestStoresState ->
            nearestStoresState.currentLocationStore?.let { store ->
                item(content = nearestStoresHeaderContent)
                // When currentLocationStore is null, neither this row nor the header above it is
                // added.
                item(content = SelectStationContent(store, onStationSelected))
            }
            if (nearestStoresState.hasNearbyStores) {
                // The flag decides, not nearbyStores.size, so a true flag with an empty list still
                // adds this one row.
                item(content = nearestStoresLoadingContent)
                val nearbyStores = nearestStoresState.nearbyStores
                items(
                    count = nearbyStores.size,
                    contentType = SelectStationNearestStoresItemType(nearbyStores),
                    itemContent = SelectStationNearestStoresItemContent(
                        stores = nearbyStores,
                        onStationSelected = onStationSelected
                    )
                )
            }
            // The same rule applies here: the flag alone decides whether this fixed row and the
            // block below are added.
            if (nearestStoresState.hasLastVisitedStores) {
                item(content = nearestStoresEmptyContent)
                val recentStores = nearestStoresState.lastVisitedStores
                items(
                    count = recentStores.size,
                    contentType = SelectStationLastVisitedItemType(recentStores),
                    itemContent = SelectStationLastVisitedItemContent(recentStores, onStationSelected)
                )
            }
        }
    }
}

/**
 * List content of the found stores: one item per store.
 */
internal class FoundInteractCallback(
    private val state: State<SelectStationFoundStoresState>,
    private val onStationSelected: (Store) -> Unit,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) = with(scope) {
        state.value.let { stationsState ->
            val stores = stationsState.stores
            // No flag controls this list. Two stores give exactly two rows, and no stores give an
            // empty list.
            items(
                count = stores.size,
                contentType = SelectStationFoundStoresItemType(stores),
                itemContent = SelectStationFoundStoresItemContent(stores, onStationSelected)
            )
        }
    }
}
