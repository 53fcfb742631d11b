/*
 * Holds the filter items for the store locator filter dialog, built once at construction from
 * three feature lists minus the features disabled in user preferences. Each item carries its own
 * mutable selected flow, which the screen toggles directly. Reset clears every flow, and apply
 * emits the combined list as one Event on filterEvents for whoever collects it.
 */
package com.fenbenix.chevron.feature.storelocator.filters

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
class StoreLocatorFiltersViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
): BaseChevronViewModel(localUserHelper) {
    /**
     * With room for one extra item and DROP_OLDEST, tryEmit never suspends, and a slow collector
     * only ever gets the newest list.
     */
    private val mutableEvents = MutableSharedFlow<Event<List<FilterItem>>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val filterEvents: SharedFlow<Event<List<FilterItem>>> = mutableEvents.asSharedFlow()

    /**
     * Built once, so disabled features changed later in preferences do not reach an existing view
     * model.
     */
    val paymentsAndRewardsItems = buildFilterItems(StoreFeature.paymentsAndRewards)
    val productItems = buildFilterItems(StoreFeature.products)
    val amenityItems = buildFilterItems(StoreFeature.amenities)

    /**
     * Keeps the input order and drops any feature the settings turned off.
     */
    fun buildFilterItems(storeFeatures: List<StoreFeature>) = storeFeatures
        .filterNot { it in localUserHelper.preferencesHelper.getDisabledStoreFeatures() }
        .map { FilterItem(feature = it) }

    /**
     * Concatenated again on each access, but it holds the same item objects; with 2, 3 and 1 items
     * it gives a 6-item list whose flows are the screen's own.
     */
    private val allItems get() = paymentsAndRewardsItems + productItems + amenityItems

    /** Clears every selection. */
    fun reset() = allItems.forEach { it.mutableSelected.value = false }

    /** Hands all filter items, with their selections, to the screen that opened the filters. */
    fun apply() {
        mutableEvents.tryEmit(Event(allItems))
    }

    override fun getScreenName() = "storeLocator"

    override fun getScreenCategory() = "storeLocatorFilters"

}
