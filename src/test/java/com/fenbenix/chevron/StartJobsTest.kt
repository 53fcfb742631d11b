package com.fenbenix.chevron

import android.Manifest
import adserver.AdServer
import android.content.Intent
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.MaintenanceModeActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView

/** The start jobs from the launcher and Home, against the backend stand-in. */
class StartJobsTest : RunningAppTest() {
    companion object {
        val ads = AdServer()

        @JvmStatic @BeforeClass
        fun startAds() {
            System.setProperty("adserver.endpoint", ads.start().bannerUrl)
        }

        @JvmStatic @AfterClass
        fun stopAds() = ads.stop()
    }

    @Before
    fun reset() {
        backend.state.maintenance = false
        backend.state.upgradeRequired = false
    }

    /** A user who signed up (name and e-mail on the backend) with a stored session. */
    private fun signedUp(phone: String) = backend.state.user(phone).apply {
        firstName = "Ada"; lastName = "Lovelace"; email = "ada-$phone@example.com"
    }.also { signIn(phone) }

    /** The app starts from the launcher; the intent of the screen that the splash opens next, once it has opened one. */
    private fun start(): Intent? {
        phone.start(StartActivity::class.java)
        return phone.nextIntent()
    }

    /** The user closes the app: its screens go (with those it started and didn't show yet) and the process goes to the background. */
    private fun closeApp() {
        phone.closeAll()
        generateSequence { phone.nextIntent(seconds = 0) }.count()
        AppStart.closeAll()
    }

    private fun operations(name: String) = backend.state.operations.count { it == name }

    /** Opens Home by [intent] (as after the splash of a fresh install), and closes the onboarding that Home shows first. */
    private fun openHome(intent: Intent = Intent(app, HomeActivity::class.java)): HomeActivity =
        phone.start(HomeActivity::class.java, intent).also { phone.press(app.getString(R.string.close)) }

    @Test
    fun `A2 splash opens sign-in when logged out and Home for a stored user`() {
        assertEquals(StartWithPhoneActivity::class.java.name, start()?.component?.className)
        closeApp()
        signIn("5550100")
        assertEquals(HomeActivity::class.java.name, start()?.component?.className)
    }

    @Test
    fun `A3 the start's calls renew an expired token once and go on, and a session the backend ended signs out`() {
        val access = signIn("5550101")
        backend.state.expire(access)
        val renewals = operations("UpdateToken")
        // the splash's own calls meet code 4010: one renewal, then each call is sent again with the new token
        assertEquals(HomeActivity::class.java.name, start()?.component?.className)
        phone.waitUntil { operations("UpdateToken") > renewals }
        assertEquals(renewals + 1, operations("UpdateToken"))
        closeApp()

        // signed out on the backend: the next start's calls get a logout code (4001) and the app signs out, so the start after it opens sign-in
        backend.state.endSessions("5550101")
        start()
        closeApp()
        assertEquals(renewals + 1, operations("UpdateToken"))
        assertEquals(StartWithPhoneActivity::class.java.name, start()?.component?.className)
    }

    @Test
    fun `A4 HTTP 403 opens maintenance mode, which returns Home when the app comes back after it ended`() {
        backend.state.maintenance = true
        // the splash's calls get HTTP 403: the splash goes and the maintenance screen comes
        val splash = phone.start(StartActivity::class.java)
        phone.waitUntil { splash.isFinishing }
        val maintenance = phone.follow(MaintenanceModeActivity::class.java)
        phone.assertShown(app.getString(R.string.maintenance_mode_title))
        // while maintenance lasts, the screen stays (it would go as it opens Home)
        assertFalse(phone.waitUntil(seconds = 3) { maintenance.isFinishing })
        backend.state.maintenance = false
        // the user leaves the app and comes back: the screen checks the configuration again
        phone.leaveAndReturn()
        assertTrue(phone.waitUntil { maintenance.isFinishing })
        assertEquals(HomeActivity::class.java.name, phone.nextIntent()?.component?.className)
    }

    @Test
    fun `A5 code 5050 on Home's calls asks for the immediate update`() {
        signedUp("5550103")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        backend.state.upgradeRequired = true
        val home = start()
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        closeApp()
        // the store has the newer version: the app shows the store's immediate update
        PlayStoreUpdates.store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        openHome(home!!)
        assertTrue(phone.waitUntil { PlayStoreUpdates.store.isImmediateFlowVisible })
    }

    @Test
    fun `A5 code 5050 without an update in the store shows the app's own download alert`() {
        signedUp("5550104")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        backend.state.upgradeRequired = true
        val home = start()!!
        closeApp()
        openHome(home)
        phone.assertShown(app.getString(R.string.download), "This version of the app is no longer supported")
        assertFalse(PlayStoreUpdates.store.isImmediateFlowVisible)
    }

    @Test
    fun `A9 Home refreshes again from where the device is`() {
        signedUp("5550102")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        openHome()
        assertTrue(phone.waitUntil { operations("GetLocalHomeInfo") > 0 })
        val refreshes = operations("GetLocalHomeInfo")
        // the device moves; Home's periodic check (every 15 s) refreshes from the new place
        moveDevice(37.7849, -122.4094)
        assertTrue(phone.waitUntil { operations("GetLocalHomeInfo") > refreshes })
    }

    @Test
    fun `N2 Home's carousel shows the ad server's creative for its Mobivity item`() {
        backend.state.carousel += mapOf("id" to 7, "type" to "Mobivity", "externalId" to "home-1")
        ads.putCreative("home-1", AdServer.Creative("STATIC_HTML", "<b>Fill up at home</b>"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        phone.start(HomeActivity::class.java)
        fun banner() = phone.roots().flatMap { views(it).toList() }.filterIsInstance<HtmlBannerView>().singleOrNull()
        phone.waitUntil { banner()?.bidEntity != null }
        assertEquals("<b>Fill up at home</b>", banner()?.bidEntity?.adSource)
    }
}
