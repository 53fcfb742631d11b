package com.fenbenix.chevron.feature.home.account.help.contact

import android.Manifest
import android.app.Activity
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.BackendState
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.ChevronApplication
import com.fenbenix.chevron.ProvidersFirstApplication
import com.fenbenix.chevron.assumeObjectBoxNative
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationActivity
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationInteractions
import com.fenbenix.chevron.model.store.Store
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** J3: the contact form's station picker loads the nearest stores and hands the picked one back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ProvidersFirstApplication::class)
class StationPickerTest {
    companion object {
        val backend = BackendServer()

        @JvmStatic @BeforeClass
        fun startBackend() {
            assumeObjectBoxNative()
            backend.start()
            System.setProperty("backend.endpoint", backend.url)
        }

        @JvmStatic @AfterClass
        fun stopBackend() = backend.stop()
    }

    @Before
    fun reset() {
        ShadowChoreographer.setPaused(true)
        backend.state.stores.clear()
        backend.state.stores += BackendState.Store("101", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        backend.state.stores += BackendState.Store("102", "Texaco", "500 Castro St", "San Francisco", 37.7610, -122.4350)
    }

    @After
    fun closeScreens() = AppStart.closeAll()

    @Test
    fun `the picker loads the nearest stores and returns the picked one as SELECTED_STATION`() {
        val app = ApplicationProvider.getApplicationContext<ChevronApplication>()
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
