package com.fenbenix.chevron.feature.storelocator.main.content.pager

import com.fenbenix.chevron.model.store.Store

/**
 * Interactions from the UI of the store locator pager.
 */
sealed class StoreLocatorPagerInteractions {
    /**
     * User indicated they want to open their navigator of choice to route to the
     * given [com.fenbenix.chevron.model.store.Store].
     */
    data class OpenNavigator(val store: Store) : StoreLocatorPagerInteractions()

    /**
     * User clicked the given store.
     */
    data class StoreClicked(val store: Store) : StoreLocatorPagerInteractions()

    /**
     * User has scrolled or swiped to another page of the stores pager.
     */
    data class StoresPagerPageChanged(val pageNumber: Int) : StoreLocatorPagerInteractions()
}
