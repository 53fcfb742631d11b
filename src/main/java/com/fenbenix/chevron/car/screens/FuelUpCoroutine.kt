/*
 * Picks the fuel-up outcome from the store strategy once a location is known: one mobile-pay store
 * is checked into directly, while the other strategies show an explanatory toast.
 */
package com.fenbenix.chevron.car.screens

import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.StoresStrategy

internal suspend fun MapScreen.checkFuelUp() {
	if (!isReadyForFuelUp()) return

	currentLocation?.let {
		when (val strategy = storesStrategy) {
			is StoresStrategy.NoStores            -> {
				showToast(R.string.car_no_stations_issue)
				setContentDirty(true)
			}

			is StoresStrategy.NoMobilePayStores   -> {
				// The no-mobile-pay message appears only when a store without mobile pay is
				// nearby; otherwise the case is reported as having no stations.
				showToast(if (strategy.mobilePayDisabledStoreNearby) R.string.car_no_mobile_pay_issue else R.string.car_no_stations_issue)
				setContentDirty(true)
			}

			is StoresStrategy.MobilePayStores     ->
				showToast(R.string.car_several_stations_nearby_issue)

			is StoresStrategy.SingleMobilePayStore -> MapScreen.checkIn(this, strategy.store, it)
		}
	} ?: showToast(R.string.location_in_progress_toast)
}
