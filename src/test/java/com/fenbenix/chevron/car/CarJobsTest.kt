package com.fenbenix.chevron.car

import android.Manifest
import android.location.Location
import androidx.car.app.model.PlaceListMapTemplate
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.car.screens.LongMessageScreen
import com.fenbenix.chevron.car.screens.MapScreen
import com.fenbenix.chevron.car.screens.ProfileScreen
import com.fenbenix.chevron.car.screens.SignInScreen
import com.fenbenix.core.utils.LocationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The car jobs L1-L5: ChevronCarService in the car host of androidx.car.app:app-testing, against the backend stand-in. */
class CarJobsTest : RunningAppTest() {
    @Before
    fun stores() {
        backend.state.stores.clear()
        backend.state.stores += BackendState.Store("201", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        backend.state.stores += BackendState.Store("202", "Texaco", "500 Castro St", "San Francisco", 37.7610, -122.4350)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The car's position, as its location updates deliver it to the map. */
    private fun CarHost.driveTo(latitude: Double, longitude: Double) {
        val location = Location("gps").apply { this.latitude = latitude; this.longitude = longitude; accuracy = 5f }
        LocationHelper.lastLocation = location
        (screens.screensPushed.first() as MapScreen).updateLocation(location)
    }

    private fun CarHost.show(step: String) = println("$step: ${describe()}")

    @Test
    fun `L1 L3 the session marks the stored user as a car user and the map lists the stations near the car`() {
        signIn("5550171")
        val host = CarHost(app)
        host.show("start")
        assertTrue(host.waitUntil { backend.state.user("5550171").carDevice != null })
        host.driveTo(37.7749, -122.4194)
        host.waitUntil { (host.template() as? PlaceListMapTemplate)?.itemList?.items?.isNotEmpty() == true }
        host.show("located")
        host.press("500 Castro St")
        host.waitUntil { host.top !is MapScreen }
        host.show("details")
        host.press(app.getString(R.string.navigate))
        println("car intents: ${host.carContext.startCarAppIntents}")
    }

    @Test
    fun `L2 a logged-out driver signs in on the car with a one-time code, an incomplete profile stays out`() {
        backend.state.user("4155550172").firstName = "Dana"
        val host = CarHost(app)
        host.press("icon 0")
        host.waitUntil { host.top !is MapScreen }
        host.press(app.getString(R.string.car_login))
        host.waitUntil { host.top is SignInScreen }
        host.enter("4155550172")
        host.waitUntil { backend.state.user("4155550172").otp != null }
        host.enter(backend.state.user("4155550172").otp!!)
        host.waitUntil { host.top !is SignInScreen }
        assertTrue(app.userHelper.isLoggedIn())
        assertEquals(ProfileScreen::class.java, host.top.javaClass)

        kotlinx.coroutines.runBlocking { app.userHelper.clearTokens() }
        host.press(app.getString(R.string.car_login))
        host.waitUntil { host.top is SignInScreen }
        host.enter("4155550173")
        host.waitUntil { backend.state.user("4155550173").otp != null }
        host.enter(backend.state.user("4155550173").otp!!)
        host.waitUntil { host.top !is SignInScreen }
        assertEquals(LongMessageScreen::class.java, host.top.javaClass)
        assertFalse(app.userHelper.isLoggedIn())
    }
}
