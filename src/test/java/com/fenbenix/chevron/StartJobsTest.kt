package com.fenbenix.chevron

import android.Manifest
import android.app.Activity
import android.location.Location
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import adserver.AdServer
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.common.MaintenanceModeActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.main.HomeViewModel
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.feature.splash.StartViewModel
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView

/** The start jobs A1-A5 and A9 through the app's own classes, against the backend stand-in. */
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

    private fun start() = AppStart.open(StartActivity::class.java).also { AppStart.settle(4000) }

    /** The graph's AuthApi, as the maintenance screen gets it injected. */
    private fun authApi() = AppStart.open(MaintenanceModeActivity::class.java).authApi

    private fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun startedScreens(activity: Activity) = generateSequence { nextScreen(activity) }.toList()

    @Test
    fun `A1 cold start injects the application's parts`() {
        // lateinit fields throw when onCreate's injection did not run
        app.remoteConfig; app.userHelper; app.altriaOffersHelper; app.consentManager; app.salesforce
        assertFalse(app.userHelper.isLoggedIn())
    }

    @Test
    fun `A2 splash opens sign-in when logged out and Home for a stored user`() {
        assertEquals(StartWithPhoneActivity::class.java.name, nextScreen(start()))
        signIn("5550100")
        assertEquals(HomeActivity::class.java.name, nextScreen(start()))
    }

    @Test
    fun `A3 the token goes in the header, is renewed once on 4010, and a logout code signs out`() {
        val api = authApi()
        val access = signIn("5550101")
        runBlocking { api.getUserStatistic() }
        backend.state.expire(access)
        val before = backend.state.operations.count { it == "UpdateToken" }
        runBlocking { api.getUserStatistic() }
        assertEquals(before + 1, backend.state.operations.count { it == "UpdateToken" })
        val renewed = runBlocking { app.userHelper.getTokens()!! }
        assertNotEquals(access, renewed.token)
        backend.state.resolve("signOut", mapOf("input" to mapOf("refreshToken" to renewed.refreshToken)), null)
        assertTrue(runCatching { runBlocking { api.getUserStatistic() } }.exceptionOrNull() is FenbenixException)
        assertFalse(app.userHelper.isLoggedIn())
    }

    @Test
    fun `A4 HTTP 403 opens maintenance mode, which returns Home when it ends`() {
        backend.state.maintenance = true
        assertTrue(MaintenanceModeActivity::class.java.name in startedScreens(start()))
        val screen = AppStart.open(MaintenanceModeActivity::class.java)
        backend.state.maintenance = false
        runBlocking { screen.authApi.getConfigFast() }
        AppStart.settle(500)
        assertEquals(HomeActivity::class.java.name, nextScreen(screen))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `A5 code 5050 starts the immediate update`() {
        val screen = start()
        val store = FakeAppUpdateManager(screen).apply { setUpdateAvailable(2568241, AppUpdateType.IMMEDIATE) }
        // The store's service is not here: its stand-in takes the place of the lazily made manager.
        screen.javaClass.superclass.superclass.getDeclaredField("appUpdateManagerLazy").apply { isAccessible = true }
            .set(screen, lazyOf(store))
        backend.state.upgradeRequired = true
        val error = runCatching { runBlocking { authApi().getConfigFast() } }.exceptionOrNull() as FenbenixException
        ViewModelProvider(screen)[StartViewModel::class.java].handleException(error)
        AppStart.settle(500)

        assertTrue(store.isImmediateFlowVisible)
    }

    @Test
    fun `A9 the periodic check refreshes Home from the location the run gives`() {
        signIn("5550102")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.userHelper.preferencesHelper.preferences.edit { putBoolean("ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY", false) }
        val home = AppStart.open(HomeActivity::class.java)
        val model = ViewModelProvider(home)[HomeViewModel::class.java]
        AppStart.settle(16_000)
        val here = Location("gps").apply { latitude = 37.7749; longitude = -122.4194; accuracy = 10f }
        val refreshes = backend.state.operations.count { it == "GetLocalHomeInfo" }
        model.locationHelper.publishLocation(here)
        AppStart.settle(2000)
        assertTrue(backend.state.operations.count { it == "GetLocalHomeInfo" } > refreshes)
    }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    @Test
    fun `N2 Home's carousel shows the ad server's creative for its Mobivity item`() {
        backend.state.carousel += mapOf("id" to 7, "type" to "Mobivity", "externalId" to "home-1")
        ads.putCreative("home-1", AdServer.Creative("STATIC_HTML", "<b>Fill up at home</b>"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.userHelper.preferencesHelper.preferences.edit { putBoolean("ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY", false) }
        val home = AppStart.open(HomeActivity::class.java)
        ViewModelProvider(home)[HomeViewModel::class.java].locationHelper.publishLocation(Location("gps"))
        AppStart.settle(4000)
        val banner = views(home.window.decorView).filterIsInstance<HtmlBannerView>().single()
        assertEquals("<b>Fill up at home</b>", banner.bidEntity?.adSource)
    }
}
