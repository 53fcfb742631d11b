/*
 * Events a filter screen sends to its handler: closing, resetting, applying, and tapping one
 * feature row, which carries that item.
 */
package com.fenbenix.chevron.feature.storelocator.filters

sealed class StoreLocatorFiltersInteraction {
    data object CloseSelected : StoreLocatorFiltersInteraction()
    data class ResetSelected(val cta: String) : StoreLocatorFiltersInteraction()
    data class ApplySelected(val cta: String) : StoreLocatorFiltersInteraction()
    data class FeatureFilterSelected(val filter: FilterItem): StoreLocatorFiltersInteraction()
}
