/*
 * Holds the stores found for a searched address. EMPTY holds two Store.STUB entries, so it yields
 * two rows.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import com.fenbenix.chevron.model.store.Store

data class SelectStationFoundStoresState(
    val stores: List<Store>,
) {

    companion object {
        val EMPTY = SelectStationFoundStoresState(
            stores = listOf(
                Store.STUB,
                Store.STUB,
            )
        )
    }
}
