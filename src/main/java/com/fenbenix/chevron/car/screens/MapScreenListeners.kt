/*
 * Routes three car-screen callbacks for whatever screen the listener was built with, casting that
 * screen to the type each callback expects, so a callback reaching a listener built for another
 * screen type throws a ClassCastException. The toggle callback only records the voucher state on a
 * FuelingDetailsScreen. Content refresh and permission results both drive a MapScreen: a refresh
 * either starts a store reload around the current location or falls back to the permission check,
 * whose result in turn marks permission, refreshes the location and pops to the root screen.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.OnRequestPermissionsListener
import androidx.car.app.model.OnContentRefreshListener
import androidx.car.app.model.Toggle
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.isDefaultProvider
import com.fenbenix.core.utils.toLatLng
import java.util.Objects

class MapScreenListeners(val screen: BaseChevronCarScreen) : OnContentRefreshListener, OnRequestPermissionsListener, Toggle.OnCheckedChangeListener {

    override fun onCheckedChange(isChecked: Boolean) {
        (screen as FuelingDetailsScreen).voucherChecked = isChecked
    }

    override fun onContentRefreshRequested() {
        val screen = screen as MapScreen
        screen.currentLocation?.let {
            // A location for which isDefaultProvider() is true is not used to load stores; the
            // screen is redrawn and location permission is checked again instead.
            if (!it.isDefaultProvider()) {
                val latLng = it.toLatLng()
                screen.setContentDirty(true)
                screen.refreshingStores = true
                // refreshingStores is set before the reload is launched, so it is already true
                // when the redrawn template is built.
                screen.launchInScope { MapScreenRefreshStores(screen, latLng).run() }
            } else {
                screen.setContentDirty(true)
                screen.checkLocationPermission()
            }
        } ?: screen.showToast(R.string.location_in_progress_toast)
    }

    override fun onRequestPermissionsResult(granted: MutableList<String>, rejected: MutableList<String>) {
        val screen = screen as MapScreen
        Objects.toString(granted)
        Objects.toString(rejected)
        val brand: Brand = currentBrand
        // Rejections are checked first, so a result holding both granted and rejected permissions
        // counts as a refusal; if both lists are empty nothing happens.
        if (rejected.isNotEmpty()) {
            screen.showErrorMessage(R.string.car_location_permission_issue)
            screen.setContentDirty(true)
        } else if (granted.isNotEmpty()) {
            screen.hasLocationPermission = true
            MapScreen.refreshLocation(screen)
            screen.popToRoot2()
        }
    }
}
