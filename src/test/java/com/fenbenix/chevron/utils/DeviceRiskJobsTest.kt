package com.fenbenix.chevron.utils

import android.Manifest
import com.belnevio.MME
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.pay.Paying
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvafen.api.DataCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * Device-risk registration and root detection, device-data collection for payments and product analytics,
 * each from where the user starts it: the app's start and sign-in, a pay on Home, the menu's logout.
 */
class DeviceRiskJobsTest : RunningAppTest() {
    private val paying by lazy { Paying(phone, backend.state) }
    private val operations get() = backend.state.operations

    @Before
    fun printCrashes() {
        // The crash reporter ends the JVM on an uncaught exception: print it first.
        val old = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> e.printStackTrace(); old?.uncaughtException(t, e) }
        operations.clear(); backend.state.registeredDevices.clear(); backend.state.payments.clear()
    }

    /** The user opens the app from the launcher, enters [number] and types the one-time code that the backend sent. */
    private fun signInFromLauncher(number: String) {
        phone.start(StartActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        phone.follow(StartWithPhoneActivity::class.java)
        phone.type(number)
        phone.press(app.getString(R.string.agree_and_continue))
        phone.follow(CodeActivity::class.java)
        phone.type(backend.state.users.getValue(number).otp!!)
    }

    @Test
    fun `A6 signing in from the app's start registers the device with the device-risk service`() {
        signInFromLauncher("4155550200")
        assertTrue(phone.waitUntil { "VerifyPhone" in operations })
        assertEquals(1, backend.state.registeredDevices.size)
        assertTrue(MME.instance.isRegistered())
        assertTrue(operations.indexOf("GetInAuthReg") < operations.indexOf("VerifyPhone"))
    }

    @Test
    fun `A6 on a rooted device, signing in from the app's start stops before the code is checked and Home says why`() {
        ShadowBuild.setTags("test-keys")
        signInFromLauncher("4155550201")
        // The device registers, then the device-risk check finds the test-keys build before the code goes out.
        phone.follow(HomeActivity::class.java)
        phone.assertShown(app.getString(R.string.device_rooted_logged_out_title), app.getString(R.string.device_rooted_logged_out_msg))
        assertEquals(1, backend.state.registeredDevices.size)
        assertFalse("VerifyPhone" in operations)
        assertFalse(app.userHelper.isLoggedIn())
    }

    @Test
    fun `O1 the device-data session collected for a pay started on Home goes with StartPayTransaction`() {
        paying.userAtStation("5550202")
        signIn("5550202")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(Paying.STATION_LATITUDE, Paying.STATION_LONGITUDE)
        paying.openHome()
        paying.fuelUp(carWash = null)
        paying.fueling()
        assertTrue(phone.waitUntil { backend.state.payments.isNotEmpty() })
        val session = DataCollector.getInstance().sessions.last()
        assertEquals(session.sessionId, backend.state.payments.last()["sessionId"])
        // the pay goes on to its receipt, and the polling service stops with it
        paying.receipt()
        assertTrue(phone.waitUntil { shadowOf(paying.service!!).isStoppedBySelf })
    }

    @Test
    fun `O2 a user who consented at sign-in logs out from the menu, and analytics gets the logout and the logged-out status`() {
        backend.state.user("4155550203").apply { firstName = "Ann"; lastName = "Lee"; email = "ann@example.com" }
        signInFromLauncher("4155550203")
        phone.follow(HomeActivity::class.java)
        phone.press(app.getString(R.string.close))
        phone.press("Menu")
        phone.press(app.getString(R.string.logout))
        phone.pressDialogButton(app.getString(R.string.logout))
        phone.follow(StartWithPhoneActivity::class.java)
        val analytics = FirebaseAnalytics.getInstance(app)
        assertTrue(analytics.events.any { it.name == "user_logout" })
        assertEquals("Logged out", analytics.userProperties["login_status"])
        assertFalse(app.userHelper.isLoggedIn())
    }
}
