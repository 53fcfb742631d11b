/*
 * Picks a StoresStrategy by counting the mobile-pay stores within the check-in radius.
 */
@file:JvmName("StoresStrategyKt")

package com.fenbenix.chevron.model.store

fun detectStoresStrategy(
    stores: List<Store>,
    checkinRadiusMiles: Double,
): StoresStrategy {
    if (stores.isEmpty()) return StoresStrategy.NoStores

    // The limit is inclusive. With a radius of 0.5, a mobile-pay store at exactly 0.5 counts, and
    // one at 0.6 does not.
    val nearbyMobilePayStores = stores.filter { store ->
        store.isMobilePay && store.distance <= checkinRadiusMiles
    }

    return when {
        // If there is no nearby mobile-pay store, this records whether any store at all is within
        // the radius. A lone store without mobile pay at 0.2 gives true.
        nearbyMobilePayStores.isEmpty() -> StoresStrategy.NoMobilePayStores(
            mobilePayDisabledStoreNearby = stores.any { store ->
                store.distance <= checkinRadiusMiles
            }
        )

        // Two or more nearby mobile-pay stores fall through to MobilePayStores.
        nearbyMobilePayStores.size == 1 -> StoresStrategy.SingleMobilePayStore(
            store = nearbyMobilePayStores.first()
        )

        else -> StoresStrategy.MobilePayStores(
            stores = nearbyMobilePayStores
        )
    }
}
