/*
 * Contract for a host that receives the list of filter items.
 */
package com.fenbenix.chevron.feature.storelocator.filters

interface StoreLocatorFiltersHostViewModel {
    fun updateFilters(filters: List<FilterItem>)
}
