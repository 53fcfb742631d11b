package com.fenbenix.chevron.car

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.car.app.CarContext
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.signin.InputSignInMethod
import androidx.car.app.model.signin.SignInTemplate
import androidx.lifecycle.Lifecycle
import backend.BackendState
import backend.PayState
import backend.WalletState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.car.screens.AppForceUpgradeAlertScreen
import com.fenbenix.chevron.car.screens.FuelingDetailsScreen
import com.fenbenix.chevron.car.screens.FuelingScreen
import com.fenbenix.chevron.car.screens.LegalTermsNotAcceptedScreen
import com.fenbenix.chevron.car.screens.LogoutScreen
import com.fenbenix.chevron.car.screens.LongMessageScreen
import com.fenbenix.chevron.car.screens.MaintenanceModeScreen
import com.fenbenix.chevron.car.screens.MapScreen
import com.fenbenix.chevron.car.screens.MessageScreen
import com.fenbenix.chevron.car.screens.ProfileScreen
import com.fenbenix.chevron.car.screens.SelectCarwashScreen
import com.fenbenix.chevron.car.screens.SelectPaymentScreen
import com.fenbenix.chevron.car.screens.SelectPumpPageScreen
import com.fenbenix.chevron.car.screens.SelectPumpScreen
import com.fenbenix.chevron.car.screens.SignInScreen
import com.fenbenix.chevron.car.screens.StoreDetailsScreen
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.TransactionPollingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The car jobs: ChevronCarService in the car host of androidx.car.app:app-testing, against the backend stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarJobsTest : RunningAppTest() {
    private val state get() = backend.state

    @Before
    fun stations() {
        BaseTransactionPollingService.resetState()
        state.maintenance = false
        state.upgradeRequired = false
        state.stores.clear()
        state.stores += BackendState.Store("201", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        state.stores += BackendState.Store("202", "Texaco", "500 Castro St", "San Francisco", 37.7610, -122.4350)
        state.pay.carWashes.clear()
        state.pay.carWashes += PayState.CarWash("W1", "Deluxe wash", 8.0)
        state.pay.pollsPerState = 1
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun transactionOf(phone: String) = state.pay.transactions.values.singleOrNull { it.userId == state.user(phone).id }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    private fun CarHost.message() = (template() as? MessageTemplate)?.message?.toString()

    private fun CarHost.rowTitles() = items().map { (it as Row).title.toString() }

    /** The profile's rows, as the driver opens it from the map: log in or log out. */
    private fun CarHost.profile(): List<String> {
        press("icon 0")
        assertTrue(top is ProfileScreen)
        return rowTitles()
    }

    /** The map has its stations and the signed-in user's refresh is done. */
    private fun CarHost.located(latitude: Double, longitude: Double) {
        driveTo(latitude, longitude)
        assertTrue(waitUntil { (template() as? PlaceListMapTemplate)?.isLoading == false && !map.shouldRefreshUserData })
    }

    /** Signs in by phone and one-time code on the car's sign-in template. */
    private fun CarHost.signInOnCar(phone: String) {
        assertTrue(waitUntil { top is SignInScreen })
        enter(phone)
        assertTrue(waitUntil { ((template() as? SignInTemplate)?.signInMethod as? InputSignInMethod)?.hint?.toString() == text(R.string.enter_code) })
        enter(state.user(phone).otp!!)
    }

    @Test
    fun `L1 the session marks the stored user as a car user and opens on the stations map`() {
        signIn("5550171")
        val host = CarHost(app)
        assertTrue(host.waitUntil { state.user("5550171").carDevice == "AndroidAuto" })
        assertTrue(host.top is MapScreen)
        assertEquals(text(R.string.stations), (host.template() as PlaceListMapTemplate).title.toString())
    }

    @Test
    fun `L2 a logged-out driver signs in on the car with a phone number and a one-time code`() {
        state.user("4155550172").firstName = "Dana"
        val calls = state.operations.size
        val host = CarHost(app)
        host.press("icon 0")
        host.press(text(R.string.car_login))
        // a number that is no phone number stays on the template with its error
        host.enter("12345")
        assertEquals(text(R.string.car_sign_in_phone_error), ((host.template() as SignInTemplate).signInMethod as InputSignInMethod).errorMessage.toString())
        host.signInOnCar("4155550172")
        assertTrue(host.waitUntil { host.top is ProfileScreen })
        assertEquals(listOf(text(R.string.car_logout)), host.rowTitles())
        val sent = state.operations.drop(calls)
        assertTrue("GetLoginInfo" in sent)
        // no stored user at the session's start: nobody was marked as a car user
        assertFalse("SetCarUser" in sent)
    }

    @Test
    fun `L2 an incomplete profile is not signed in, its message leads back to the map`() {
        val host = CarHost(app)
        host.press("icon 0")
        host.press(text(R.string.car_login))
        host.signInOnCar("4155550173")
        assertTrue(host.waitUntil { host.top is LongMessageScreen })
        host.press(text(R.string.got_it))
        assertTrue(host.waitUntil { host.top is MapScreen })
        assertEquals(listOf(text(R.string.car_login)), host.profile())
    }

    @Test
    fun `L2 a driver who signs in from a station's fuel up goes on to fuel up`() {
        state.user("4155550174").firstName = "Lee"
        val host = CarHost(app)
        host.located(37.7943, -122.3950)
        host.press("1 Market St")
        host.press(text(R.string.fuel_up))
        host.signInOnCar("4155550174")
        // signed in, the fuel up goes on: without a payment method the car says so
        assertTrue(host.waitUntil { host.top is MessageScreen })
        assertEquals(text(R.string.car_no_pay_method_issue, "FuelStop"), host.message())
    }

    @Test
    fun `L3 the map lists the stations near the car, a station's details navigate to it`() {
        signIn("5550173")
        val host = CarHost(app)
        host.located(37.7749, -122.4194)
        assertEquals(listOf("500 Castro St", "1 Market St"), host.rowTitles())
        assertTrue("GetFeatures" in state.operations)
        host.press("500 Castro St")
        assertTrue(host.waitUntil { host.top is StoreDetailsScreen })
        // with no navigation app on the phone the details close and nothing starts
        host.press(text(R.string.navigate))
        assertTrue(host.waitUntil { host.top is MapScreen })
        assertTrue(host.carContext.startCarAppIntents.isEmpty())

        val maps = ComponentName("com.example.maps", "com.example.maps.Navigate")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("google.navigation") })
        host.press("500 Castro St")
        host.press(text(R.string.navigate))
        val navigate = host.carContext.startCarAppIntents.single()
        assertEquals(CarContext.ACTION_NAVIGATE, navigate.action)
        assertEquals("geo:0,0?q=500%20Castro%20St", navigate.data.toString())
    }

    @Test
    fun `L4 a driver at a station fuels up from the car - pump, car wash, payment method, fueling`() {
        signIn("5550174")
        state.user("5550174").apply { pin = "1234"; pinExists = true }
        // the user's payment methods as the backend holds them: the car's own refresh of the user loads them
        state.wallet.add(state.user("5550174"), WalletState.Method("ChevronGiftCard", "0042", id = "gift-5550174"))
        state.wallet.add(state.user("5550174"), WalletState.Method("Visa", "1111", id = "visa-5550174"))
        val host = CarHost(app)
        host.located(37.7943, -122.3950)

        host.press(text(R.string.fuel_up))
        assertTrue(host.waitUntil { host.top is SelectPumpScreen && host.items().isNotEmpty() })
        host.press(text(R.string.next))
        assertTrue(host.waitUntil { host.top is SelectPumpPageScreen })
        host.press(text(R.string.pump_number, 7))
        assertTrue(host.waitUntil { host.top is FuelingDetailsScreen && host.items().isNotEmpty() })
        host.press(text(R.string.car_car_wash_title))
        assertTrue(host.top is SelectCarwashScreen)
        host.press("Deluxe wash")
        host.press(text(R.string.car_payment_method_title))
        assertTrue(host.top is SelectPaymentScreen)
        host.press(PayMethodType.VISA.typeName)
        assertTrue(host.waitUntil { host.top is FuelingDetailsScreen })
        host.press(text(R.string.authorize))
        assertTrue(host.top is FuelingScreen)

        val intent = shadowOf(app).nextStartedService
        assertEquals(TransactionPollingService::class.java.name, intent.component?.className)
        Robolectric.buildService(TransactionPollingService::class.java, intent).create().startCommand(0, 1)
        assertTrue(host.waitUntil(90) { host.top is MessageScreen })
        assertEquals(text(R.string.car_fuel_done, "FuelMart"), host.message())
        val transaction = transactionOf("5550174")!!
        // the car is done when fueling ends; the receipt follows on the phone
        assertTrue(transaction.step >= PayState.OUTSIDE.indexOf("FuelEnd"))
        assertEquals(7, transaction.pump)
        assertEquals("W1", transaction.carWash?.code)
        assertEquals("visa-5550174", transaction.methodId)
        assertEquals("Car", state.payments.last()["appDisplay"])
    }

    @Test
    fun `L4 a fuel up canceled at the pump ends the car's fueling screen`() {
        signIn("5550175")
        state.pay.pollsPerState = 1000
        state.wallet.add(state.user("5550175"), WalletState.Method("ChevronGiftCard", "0042", id = "gift-5550175"))
        val host = CarHost(app)
        host.located(37.7943, -122.3950)
        host.press(text(R.string.fuel_up))
        assertTrue(host.waitUntil { host.top is SelectPumpScreen && host.items().isNotEmpty() })
        host.press(text(R.string.pump_number, 2))
        assertTrue(host.waitUntil { host.top is FuelingDetailsScreen && host.items().isNotEmpty() })
        host.press(text(R.string.authorize))
        Robolectric.buildService(TransactionPollingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertTrue(host.waitUntil { transactionOf("5550175") != null })
        transactionOf("5550175")!!.canceled = true
        assertTrue(host.waitUntil { host.top is MessageScreen })
        assertEquals(text(R.string.car_fuel_canceled), host.message())
        assertFalse(host.screens.screensPushed.any { it is FuelingScreen && it.lifecycle.currentState != Lifecycle.State.DESTROYED })
    }

    @Test
    fun `L5 the driver signs out from the profile`() {
        val access = signIn("5550176")
        val host = CarHost(app)
        host.press("icon 0")
        host.press(text(R.string.car_logout))
        assertTrue(host.top is LogoutScreen)
        host.press(text(R.string.car_logout_confirm))
        assertTrue(host.waitUntil { host.top is MapScreen })
        assertEquals(listOf(text(R.string.car_login)), host.profile())
        assertTrue("LogOutUser" in state.operations)
        // the session's tokens no longer work on the backend
        assertTrue(runCatching { state.caller(access) }.isFailure)
    }

    @Test
    fun `L5 terms not agreed block the car until they are`() {
        signIn("5550177")
        state.user("5550177").apply { privacyPolicyAgreed = false; termsAndConditionsAgreed = false }
        val host = CarHost(app)
        host.driveTo(37.7749, -122.4194)
        assertTrue(host.waitUntil { host.top is LegalTermsNotAcceptedScreen && host.message() != null })
        host.press(text(R.string.car_refresh))
        assertTrue(host.waitUntil { (host.template() as MessageTemplate).isLoading.not() })
        assertTrue(host.top is LegalTermsNotAcceptedScreen)
        state.user("5550177").apply { privacyPolicyAgreed = true; termsAndConditionsAgreed = true }
        host.press(text(R.string.car_refresh))
        assertTrue(host.waitUntil { host.top is MapScreen })
        assertTrue("GetCurrentUserLegalTermsStatus" in state.operations)
    }

    @Test
    fun `L5 maintenance covers the car until the driver comes back after it`() {
        state.maintenance = true
        val host = CarHost(app)
        assertTrue(host.waitUntil { host.top is MaintenanceModeScreen })
        assertEquals(text(R.string.car_maintenance_mode_message, "RoadPlus"), host.message())
        state.maintenance = false
        host.moveTo(Lifecycle.State.CREATED)
        host.moveTo(Lifecycle.State.RESUMED)
        assertTrue(host.waitUntil { host.top is MapScreen })
    }

    @Test
    fun `L5 a version the backend no longer supports asks for the update`() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true)
        val host = CarHost(app)
        state.upgradeRequired = true
        host.driveTo(37.7749, -122.4194)
        assertTrue(host.waitUntil { host.top is AppForceUpgradeAlertScreen })
        state.upgradeRequired = false
        assertEquals(text(R.string.car_force_update_automotive), host.message())
        host.press(text(R.string.got_it))
        assertEquals("market://details?id=com.chevron.extramile", shadowOf(app).nextStartedActivity.data.toString())
    }
}



