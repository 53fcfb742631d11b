/*
 * User actions that the store locator header reports through interact.
 */
package com.fenbenix.chevron.feature.storelocator.main.content

sealed class StoreLocatorScreenInteraction {
    data object Back : StoreLocatorScreenInteraction()
    data object RefreshLocation : StoreLocatorScreenInteraction()
}
