/*
 * Pairs one store feature with a selection flag that views observe as state.
 */
package com.fenbenix.chevron.feature.storelocator.filters

import com.fenbenix.chevron.model.store.StoreFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FilterItem(
    val feature: StoreFeature,
){
    /**
     * Writable flag that starts unselected; selected exposes it read-only.
     */
    val mutableSelected = MutableStateFlow(false)
    val selected: StateFlow<Boolean> = mutableSelected.asStateFlow()
}
