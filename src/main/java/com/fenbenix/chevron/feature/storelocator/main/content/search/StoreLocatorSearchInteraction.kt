/*
 * Lists every user event the store-locator search UI can report through its interact callback,
 * each carrying just the data it needs, such as the typed query, a chosen Address or Store, or a
 * new sheet or focus flag.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

import android.location.Address
import com.fenbenix.chevron.model.store.Store

sealed class StoreLocatorSearchInteraction {
    data object SearchFieldSelected : StoreLocatorSearchInteraction()
    data class SearchQueryChanged(val query: String) : StoreLocatorSearchInteraction()
    data class OpenFilters(val cta: String) : StoreLocatorSearchInteraction()
    data object UseCurrentLocation : StoreLocatorSearchInteraction()
    data class SelectLocation(val address: Address) : StoreLocatorSearchInteraction()
    data class SelectStore(val store: Store) : StoreLocatorSearchInteraction()
    data class SheetStateChanged(val isExpanded: Boolean) : StoreLocatorSearchInteraction()
    data class SearchFieldFocusChanged(val isFocused: Boolean) : StoreLocatorSearchInteraction()
}
