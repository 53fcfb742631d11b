package com.fenbenix.chevron.feature.storelocator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorDialog
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersDialog
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.views
import com.fenbenix.chevron.awaitUntil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

/** The station jobs E1-E4 and the check-in F1, from where a user starts them, against the backend stand-in. */
@Config(shadows = [Places::class])
class StationJobsTest : RunningAppTest() {

    private val number = "5550190"
    private val downtown = location(37.7749, -122.4194)
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun reset() {
        Places.known.clear()
        backend.state.stores.clear()
        backend.state.checkIns.clear()
        backend.state.user(number).apply { firstName = "Ann"; lastName = "Lee" }
        signIn(number)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun closeStarted() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    @Test
    fun `E1 the store locator from Home lists the stores near the user nearest first, filtered, then around a found place`() {
        backend.state.stores += store("103", "2 Ocean Ave", 37.7230, -122.4550, features = setOf("carwash"))
        backend.state.stores += store("101", "1 Market St", 37.7940, -122.3950, features = setOf("carwash"))
        backend.state.stores += store("102", "500 Castro St", 37.7610, -122.4350)
        val locator = openLocator()
        awaitUntil { listed(locator).size == 3 }
        assertEquals(listOf("500 Castro St", "1 Market St", "2 Ocean Ave"), listed(locator))

        // Filters: only the stores with a car wash come back from the backend, still nearest first.
        click(locator, app.getString(R.string.filter))
        val filters = dialog(locator, StoreLocatorFiltersDialog::class.java.name)
        click(filters, app.getString(R.string.feature_car_wash))
        click(filters, app.getString(R.string.apply))
        awaitUntil { listed(locator).size == 2 }
        assertEquals(listOf("1 Market St", "2 Ocean Ave"), listed(locator))

        // A place typed in the search field: the geocoder's answer, then the stores around it.
        Places.known += Address(Locale.US).apply { setAddressLine(0, "Ocean Avenue, San Francisco"); latitude = 37.7235; longitude = -122.4545 }
        type(locator, "Ocean")
        awaitUntil { "Ocean Avenue, San Francisco" in texts(locator) }
        click(locator, "Ocean Avenue, San Francisco")
        awaitUntil { listed(locator).firstOrNull() == "2 Ocean Ave" }
        assertEquals(listOf("2 Ocean Ave", "1 Market St"), listed(locator))
    }

    @Test
    fun `E2 store details from the locator call the store and start navigation to it`() {
        backend.state.stores += store("101", "1 Market St", 37.7940, -122.3950, phone = "4155550101")
        val locator = openLocator()
        awaitUntil { "1 Market St" in texts(locator) }
        click(locator, "1 Market St")
        val details = start(locator) as StoreDetailsActivity
        awaitUntil { "1 Market St" in texts(details) }

        swipeUp(details, "1 Market St")
        awaitUntil { "4155550101" in texts(details) }
        click(details, "4155550101")
        val dial = started(details)!!.chosen()
        assertEquals(Intent.ACTION_DIAL to "tel:4155550101", dial.action to dial.dataString)
        click(details, app.getString(R.string.navigate))
        val navigation = started(details)!!.chosen()
        assertEquals("google.navigation:q=37.794000,-122.395000", navigation.dataString)
    }

    @Test
    fun `E3 with several stations near, Fuel up asks which one and checks in at the one picked`() {
        backend.state.stores += store("201", "10 Fuel Way", 37.7750, -122.4195)
        backend.state.stores += store("202", "20 Fuel Way", 37.7752, -122.4197)
        val home = openHome(downtown)
        click(payButton(home))
        click(dialog(home, StoreSelectorDialog::class.java.name), "20 Fuel Way")
        awaitUntil { started(home) != null }

        assertEquals(FuelingPumpActivity::class.java.name, started(home)?.component?.className)
        assertEquals(listOf(number to "202"), backend.state.checkIns)
    }

    @Test
    fun `E4 Pay far from any station shows the nearest one, and the locator from there`() {
        backend.state.stores += store("301", "1 Far Rd", 37.8044, -122.2712)
        val home = openHome(downtown)
        awaitUntil { app.getString(R.string.pay) in texts(home) }
        click(home, app.getString(R.string.pay))
        awaitUntil { started(home) != null }
        val notAtStation = start(home) as NotAtStationActivity
        awaitUntil { "1 Far Rd" in texts(notAtStation) }

        val shown = texts(notAtStation)
        assertTrue(shown.containsAll(listOf(app.getString(R.string.find_the_nearest_station), "1 Far Rd")))
        click(notAtStation, app.getString(R.string.find_nearest_station))
        assertEquals(StoreLocatorActivity::class.java.name, started(notAtStation)?.component?.className)
        assertTrue(backend.state.checkIns.isEmpty())
    }

    @Test
    fun `F1 Fuel up at the one station in range checks in there and opens the pump screen`() {
        backend.state.stores += store("201", "10 Fuel Way", 37.7750, -122.4195)
        backend.state.stores += store("202", "500 Castro St", 37.7610, -122.4350)
        val home = openHome(downtown)
        click(payButton(home))
        awaitUntil { started(home) != null }

        assertEquals(FuelingPumpActivity::class.java.name, started(home)?.component?.className)
        assertEquals(listOf(number to "201"), backend.state.checkIns)
    }

    @Test
    fun `F1 a station that takes no mobile payments now turns the check-in into not-at-station`() {
        backend.state.stores += store("201", "10 Fuel Way", 37.7750, -122.4195).apply { available = false }
        val home = openHome(downtown)
        click(payButton(home))
        awaitUntil { started(home) != null }

        val next = started(home)!!
        assertEquals(NotAtStationActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        assertTrue(next.getParcelableExtra<NotAtStationData>(NotAtStationActivity.KEY_NOT_AT_STATION) is NotAtStationData.TemporarilyUnavailable)
        assertTrue(backend.state.checkIns.isEmpty())
    }

    private fun store(id: String, address: String, lat: Double, lng: Double, phone: String = "", features: Set<String> = emptySet()) =
        BackendState.Store(id, "Chevron", address, "San Francisco", lat, lng, phone = phone, features = features)

    private fun location(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng; accuracy = 10f }

    /** Home with the device at [at], once its onboarding is closed and it has refreshed around the device. */
    private fun openHome(at: Location): HomeActivity {
        moveDevice(at.latitude, at.longitude)
        val refreshes = backend.state.operations.count { it == "GetLocalHomeInfo" }
        val home = AppStart.open(HomeActivity::class.java)
        val close = app.getString(R.string.close)
        awaitUntil { windows().any { close in texts(it) } }
        click(windows().first { close in texts(it) }, close)
        awaitUntil { backend.state.operations.count { it == "GetLocalHomeInfo" } > refreshes }
        return home
    }

    /** The root views of the windows on screen: screens, dialogs and sheets. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { windows -> windows.viewRootNames.mapNotNull { windows.getRootView(it) } }

    /** The store locator, from Home's Stations with the device downtown. */
    private fun openLocator(): StoreLocatorActivity {
        val home = openHome(downtown)
        click(home, app.getString(R.string.stations))
        return start(home) as StoreLocatorActivity
    }

    /** The stores' addresses in the order the locator shows them. */
    private fun listed(locator: Activity): List<String> {
        val addresses = backend.state.stores.map { it.address }
        return texts(locator).filter { it in addresses }.distinct()
    }


    private val starts = mutableListOf<Intent>()

    /** The screen that [from] started last. */
    private fun started(from: Activity): Intent? {
        generateSequence { shadowOf(from).nextStartedActivity }.forEach { starts += it }
        return starts.lastOrNull()
    }

    /** Builds the screen that [from] started last, as the system would. */
    private fun start(from: Activity): Activity {
        val intent = started(from)!!
        starts.clear()
        AppStart.closeAll()
        closeStarted()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    /** The window of the dialog that [activity] shows under [tag], once it shows. */
    private fun dialog(activity: FragmentActivity, tag: String): View {
        fun shown() = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.takeIf { it.isShowing }
        awaitUntil { shown() != null }
        return shown()!!.window!!.decorView
    }

    private fun Intent.chosen(): Intent {
        @Suppress("DEPRECATION")
        return getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    // The screens' Compose semantics, as accessibility services see and press them.

    private fun nodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Lazy lists compose their items as they are measured: measure first, as a frame would before drawing.
        return views(root).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
    }

    private val SemanticsNode.texts
        get() = (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun texts(root: View) = nodes(root).flatMap { it.texts }

    private fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    private fun click(root: View, text: String) {
        var node: SemanticsNode? = nodes(root).first { text in it.texts }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        click(node!!)
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(300)
    }

    /** A finger drags the sheet holding [text] up the screen. */
    private fun swipeUp(activity: Activity, text: String) {
        val at = nodes(activity.window.decorView).first { text in it.texts }.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) = activity.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(down, down + step * 16L, action, at.x, at.y - step * 120f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
        AppStart.settle(1000)
    }

    private fun type(activity: FragmentActivity, text: String) {
        val field = nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        AppStart.settle(300)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Home's Fuel up button: the unlabelled one that the bottom bar raises after its Home and Wallet items. */
    private fun payButton(home: Activity): SemanticsNode {
        fun find() = nodes(home.window.decorView).let { nodes ->
            val wallet = nodes.indexOfFirst { app.getString(R.string.wallet) in it.texts }
            nodes.drop(wallet + 1).firstOrNull { wallet >= 0 && SemanticsActions.OnClick in it.config && it.texts.isEmpty() }
        }
        awaitUntil { find() != null }
        return find()!!
    }
}
