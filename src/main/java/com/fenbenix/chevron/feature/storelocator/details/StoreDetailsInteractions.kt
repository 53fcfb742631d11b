/*
 * Lists the actions that the store details views report through their interact callbacks.
 */
package com.fenbenix.chevron.feature.storelocator.details

import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.Store

sealed class StoreDetailsInteractions {
    data class OpenDialer(val store: Store) : StoreDetailsInteractions()
    data class NavigateToStore(val store: Store) : StoreDetailsInteractions()
    /**
     * ctaId defaults to the refresh_location string resource id.
     */
    data class RefreshLocation(val ctaId: Int = R.string.refresh_location) : StoreDetailsInteractions()
    data object Back : StoreDetailsInteractions()
}
