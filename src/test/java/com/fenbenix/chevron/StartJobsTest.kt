package com.fenbenix.chevron

import android.Manifest
import android.app.Activity
import adserver.AdServer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView

/** The start jobs A2-A5 and A9 from the launcher and Home, against the backend stand-in. */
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

    private fun start() = AppStart.open(StartActivity::class.java).also { AppStart.settle(4000) }

    private fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun startedScreens(activity: Activity) = generateSequence { nextScreen(activity) }.toList()

    private fun operations(name: String) = backend.state.operations.count { it == name }

    /** Presses the newest element that shows [text]. */
    private fun press(text: String) {
        val node = windowNodes().last { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
    }

    /** Opens Home as after the splash of a fresh install, and closes the onboarding that Home shows first. */
    private fun openHome(intent: android.content.Intent? = null): HomeActivity = AppStart.open(HomeActivity::class.java, intent).also {
        AppStart.settle(1000)
        press(app.getString(R.string.close))
    }

    @Test
    fun `A2 splash opens sign-in when logged out and Home for a stored user`() {
        assertEquals(StartWithPhoneActivity::class.java.name, nextScreen(start()))
        signIn("5550100")
        assertEquals(HomeActivity::class.java.name, nextScreen(start()))
    }

    @Test
    fun `A3 the start's calls renew an expired token once and go on, and a session the backend ended signs out`() {
        val access = signIn("5550101")
        backend.state.expire(access)
        val renewals = operations("UpdateToken")
        // the splash's own calls meet code 4010: one renewal, then each call is sent again with the new token
        assertEquals(HomeActivity::class.java.name, nextScreen(start()))
        assertEquals(renewals + 1, operations("UpdateToken"))
        AppStart.closeAll()

        // signed out on the backend: the next start's calls get a logout code (4001) and the app signs out, so the start after it opens sign-in
        backend.state.endSessions("5550101")
        start()
        AppStart.closeAll()
        assertEquals(renewals + 1, operations("UpdateToken"))
        assertEquals(StartWithPhoneActivity::class.java.name, nextScreen(start()))
    }

    @Test
    fun `A4 HTTP 403 opens maintenance mode, which returns Home when the app comes back after it ended`() {
        backend.state.maintenance = true
        assertTrue(MaintenanceModeActivity::class.java.name in startedScreens(start()))
        val maintenance = Robolectric.buildActivity(MaintenanceModeActivity::class.java).setup()
        val screen = maintenance.get()
        try {
            AppStart.settle(500)
            assertTrue(startedScreens(screen).isEmpty())
            backend.state.maintenance = false
            // the user leaves the app and comes back: the screen checks the configuration again
            maintenance.pause().stop()
            maintenance.restart().resume()
            assertTrue(awaitUntil(3000) { screen.isFinishing })
            assertEquals(HomeActivity::class.java.name, nextScreen(screen))
        } finally {
            runCatching { maintenance.pause().stop().destroy() }
        }
    }

    @Test
    fun `A5 code 5050 on Home's calls asks for the immediate update`() {
        signedUp("5550103")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        backend.state.upgradeRequired = true
        val home = shadowOf(start()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        AppStart.closeAll()
        // the store has the newer version: the app shows the store's immediate update
        PlayStoreUpdates.store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        openHome(home)
        assertTrue(awaitUntil(4000) { PlayStoreUpdates.store.isImmediateFlowVisible })
    }

    @Test
    fun `A5 code 5050 without an update in the store shows the app's own download alert`() {
        signedUp("5550104")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        backend.state.upgradeRequired = true
        openHome(shadowOf(start()).nextStartedActivity.also { AppStart.closeAll() })
        assertTrue(awaitUntil(4000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.download), alert.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertFalse(PlayStoreUpdates.store.isImmediateFlowVisible)
    }

    @Test
    fun `A9 Home refreshes again from where the device is`() {
        signedUp("5550102")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        openHome()
        assertTrue(awaitUntil(3000) { operations("GetLocalHomeInfo") > 0 })
        AppStart.settle(1000)
        val refreshes = operations("GetLocalHomeInfo")
        // the device moves; Home's periodic check (every 15 s) refreshes from the new place
        moveDevice(37.7849, -122.4094)
        assertTrue(awaitUntil(17_000) { operations("GetLocalHomeInfo") > refreshes })
    }

    @Test
    fun `N2 Home's carousel shows the ad server's creative for its Mobivity item`() {
        backend.state.carousel += mapOf("id" to 7, "type" to "Mobivity", "externalId" to "home-1")
        ads.putCreative("home-1", AdServer.Creative("STATIC_HTML", "<b>Fill up at home</b>"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        val home = AppStart.open(HomeActivity::class.java)
        awaitUntil(4000) { views(home.window.decorView).any { it is HtmlBannerView } }
        val banner = views(home.window.decorView).filterIsInstance<HtmlBannerView>().single()
        assertEquals("<b>Fill up at home</b>", banner.bidEntity?.adSource)
    }
}
