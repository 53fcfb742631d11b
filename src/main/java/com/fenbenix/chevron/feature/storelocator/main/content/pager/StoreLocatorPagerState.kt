/*
 * Immutable pager snapshot holding the store items and the index of the selected one.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import androidx.compose.runtime.Immutable

@Immutable
data class StoreLocatorPagerState(
    val pagerItems: List<StoreLocatorPagerItem>,
    val selectedStoreIndex: Int,
) {
    companion object {
        /**
         * Starting value: no items, index 0.
         */
        val EMPTY = StoreLocatorPagerState(
            pagerItems = emptyList(),
            selectedStoreIndex = 0,
        )
    }
}
