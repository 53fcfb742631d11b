package com.fenbenix.chevron.feature.home.account.help.contact

import android.Manifest
import android.app.Activity
import android.location.Location
import backend.BackendState
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationActivity
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationInteractions
import com.fenbenix.chevron.model.store.Store
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J3: the contact form's station picker loads the nearest stores and hands the picked one back. */
class StationPickerTest : RunningAppTest() {
    @Before
    fun reset() {
        backend.state.stores.clear()
        backend.state.stores += BackendState.Store("101", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        backend.state.stores += BackendState.Store("102", "Texaco", "500 Castro St", "San Francisco", 37.7610, -122.4350)
    }

    @Test
    fun `the picker loads the nearest stores and returns the picked one as SELECTED_STATION`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val picker = AppStart.open(SelectStationActivity::class.java)
        AppStart.settle(1000)
        picker.locationHelper.publishLocation(Location("gps").apply { latitude = 37.7749; longitude = -122.4194; accuracy = 10f })
        AppStart.settle(2000)

        val state = picker.viewModel.nearestStoresState.value
        val stores = listOfNotNull(state.currentLocationStore) + state.nearbyStores
        assertEquals(listOf("102", "101"), stores.map { it.id })

        picker.onInteraction(SelectStationInteractions.StoreClicked(stores[1]))

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        @Suppress("DEPRECATION")
        val picked = shadowOf(picker).resultIntent.getParcelableExtra<Store>(ContactUsActivity.SELECTED_STATION_EXTRA)
        assertEquals(stores[1], picked)
        assertEquals(true, picker.isFinishing)
    }
}
