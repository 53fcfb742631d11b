package com.fenbenix.chevron.feature.storelocator

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's geocoding service, as the host gives it: it finds the places it knows by their name. */
@Implements(Geocoder::class)
class Places {
    companion object {
        val known = mutableListOf<Address>()

        @JvmStatic @Implementation
        fun isPresent() = true
    }

    @Implementation
    fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(known.filter { it.getAddressLine(0).contains(name, ignoreCase = true) }.take(max))
}

/** The station jobs and the check-in, from where a user starts them, against the backend stand-in. */
@Config(shadows = [Places::class])
class StationJobsTest : RunningAppTest() {

    private val number = "5550190"
    private val downtown = 37.7749 to -122.4194

    @Before
    fun reset() {
        Places.known.clear()
        backend.state.stores.clear()
        backend.state.checkIns.clear()
        backend.state.user(number).apply { firstName = "Ann"; lastName = "Lee" }
        signIn(number)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun `E1 the store locator from Home lists the stores near the user nearest first, filtered, then around a found place`() {
        backend.state.stores += store("103", "2 Ocean Ave", 37.7230, -122.4550, features = setOf("carwash"))
        backend.state.stores += store("101", "1 Market St", 37.7940, -122.3950, features = setOf("carwash"))
        backend.state.stores += store("102", "500 Castro St", 37.7610, -122.4350)
        openLocator()
        // The first answer can come from around the map's default place, before the device's position.
        val nearest = listOf("500 Castro St", "1 Market St", "2 Ocean Ave")
        phone.waitUntil { listed() == nearest }
        assertEquals(nearest, listed())

        // Filters: only the stores with a car wash come back from the backend, still nearest first.
        phone.press(app.getString(R.string.filter))
        phone.shown(app.getString(R.string.apply))
        phone.press(app.getString(R.string.feature_car_wash))
        phone.press(app.getString(R.string.apply))
        val withCarWash = listOf("1 Market St", "2 Ocean Ave")
        phone.waitUntil { listed() == withCarWash }
        assertEquals(withCarWash, listed())

        // A place typed in the search field: the geocoder's answer, then the stores around it.
        Places.known += Address(Locale.US).apply { setAddressLine(0, "Ocean Avenue, San Francisco"); latitude = 37.7235; longitude = -122.4545 }
        phone.tapAndType("Ocean")
        phone.press("Ocean Avenue, San Francisco")
        val aroundPlace = listOf("2 Ocean Ave", "1 Market St")
        phone.waitUntil { listed() == aroundPlace }
        assertEquals(aroundPlace, listed())
    }

    @Test
    fun `E2 store details from the locator call the store and start navigation to it`() {
        backend.state.stores += store("101", "1 Market St", 37.7940, -122.3950, phone = "4155550101")
        openLocator()
        phone.press("1 Market St")
        phone.follow(StoreDetailsActivity::class.java)
        phone.shown("1 Market St")

        phone.swipeUp("1 Market St")
        phone.press("4155550101")
        val dial = chosen()!!
        assertEquals(Intent.ACTION_DIAL to "tel:4155550101", dial.action to dial.dataString)
        phone.press(app.getString(R.string.navigate))
        val navigation = chosen()!!
        assertEquals("google.navigation:q=37.794000,-122.395000", navigation.dataString)

        // The header's second button, the direction one, refreshes the location in the locator.
        val header = phone.nodes().filter { SemanticsActions.OnClick in it.config && it.size.width == it.size.height }
            .sortedBy { it.boundsInWindow.top }.take(2)
        phone.press(header.maxBy { it.boundsInWindow.left })
        assertTrue(phone.follow(StoreLocatorActivity::class.java).intent.getBooleanExtra("FORCE_REFRESH_EXTRA", false))
    }

    @Test
    fun `E3 with several stations near, Fuel up asks which one and checks in at the one picked`() {
        backend.state.stores += store("201", "10 Fuel Way", 37.7750, -122.4195)
        backend.state.stores += store("202", "20 Fuel Way", 37.7752, -122.4197)
        openHome()
        phone.press(phone.payButtons().first())
        phone.shown(app.getString(R.string.bs_store_selector_title))
        phone.press("20 Fuel Way")

        assertEquals(FuelingPumpActivity::class.java.name, phone.nextIntent()?.component?.className)
        assertEquals(listOf(number to "202"), backend.state.checkIns)
    }

    @Test
    fun `E4 Pay far from any station shows the nearest one, and the locator from there`() {
        backend.state.stores += store("301", "1 Far Rd", 37.8044, -122.2712)
        openHome()
        phone.press(app.getString(R.string.pay))
        phone.follow(NotAtStationActivity::class.java)

        val shown = phone.shown(app.getString(R.string.find_the_nearest_station), "1 Far Rd")
        assertTrue(shown.containsAll(listOf(app.getString(R.string.find_the_nearest_station), "1 Far Rd")))
        phone.press(app.getString(R.string.find_nearest_station))
        assertEquals(StoreLocatorActivity::class.java.name, phone.nextIntent()?.component?.className)
        assertTrue(backend.state.checkIns.isEmpty())
    }

    @Test
    fun `F1 Fuel up at the one station in range checks in there and opens the pump screen`() {
        backend.state.stores += store("201", "10 Fuel Way", 37.7750, -122.4195)
        backend.state.stores += store("202", "500 Castro St", 37.7610, -122.4350)
        openHome()
        phone.press(phone.payButtons().first())

        assertEquals(FuelingPumpActivity::class.java.name, phone.nextIntent()?.component?.className)
        assertEquals(listOf(number to "201"), backend.state.checkIns)
    }

    @Test
    fun `F1 a station that takes no mobile payments now turns the check-in into not-at-station`() {
        backend.state.stores += store("201", "10 Fuel Way", 37.7750, -122.4195).apply { available = false }
        openHome()
        phone.press(phone.payButtons().first())

        val next = phone.nextIntent()!!
        assertEquals(NotAtStationActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        assertTrue(next.getParcelableExtra<NotAtStationData>(NotAtStationActivity.KEY_NOT_AT_STATION) is NotAtStationData.TemporarilyUnavailable)
        assertTrue(backend.state.checkIns.isEmpty())
    }

    private fun store(id: String, address: String, lat: Double, lng: Double, phone: String = "", features: Set<String> = emptySet()) =
        BackendState.Store(id, "Chevron", address, "San Francisco", lat, lng, phone = phone, features = features)

    /** Home with the device downtown, once its onboarding is closed and it has refreshed around the device. */
    private fun openHome(): HomeActivity {
        moveDevice(downtown.first, downtown.second)
        val refreshes = backend.state.operations.count { it == "GetLocalHomeInfo" }
        val home = phone.start(HomeActivity::class.java)
        phone.press(app.getString(R.string.close))
        phone.waitUntil { backend.state.operations.count { it == "GetLocalHomeInfo" } > refreshes }
        return home
    }

    /** The store locator, from Home's Stations with the device downtown. */
    private fun openLocator(): StoreLocatorActivity {
        openHome()
        phone.press(app.getString(R.string.stations))
        return phone.follow(StoreLocatorActivity::class.java)
    }

    /** The intent that the system's chooser offers, once the app has shown one (the user picks the app that takes it). */
    @Suppress("DEPRECATION")
    private fun chosen(): Intent? = phone.nextIntentMatching { it.action == Intent.ACTION_CHOOSER }?.getParcelableExtra(Intent.EXTRA_INTENT)

    /** The stores' addresses in the order the screens show them. */
    private fun listed(): List<String> {
        val addresses = backend.state.stores.map { it.address }
        return phone.texts().filter { it in addresses }.distinct()
    }
}
