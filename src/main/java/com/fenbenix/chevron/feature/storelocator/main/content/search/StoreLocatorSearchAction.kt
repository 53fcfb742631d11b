/*
 * Sealed set of three singleton actions: clear search-field focus, and expand or collapse the
 * bottom sheet.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search

sealed class StoreLocatorSearchAction {

    data object ClearSearchFieldFocus : StoreLocatorSearchAction()
    data object ExpandBottomSheet : StoreLocatorSearchAction()
    data object CollapseBottomSheet : StoreLocatorSearchAction()

}
