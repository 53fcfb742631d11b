package com.fenbenix.chevron.utils

import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.common.error.ErrorDialog
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.service.TransactionPollingService
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvafen.api.DataCollector
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBuild

/** Device-risk registration and root detection (A6), device-data collection for payments (O1) and product analytics (O2). */
class DeviceRiskJobsTest : RunningAppTest() {
    private fun home() = AppStart.open(HomeActivity::class.java)

    @Test
    fun `A6 the device registers and fetches its signature lists through the device-risk API`() {
        signIn("5550200")
        runBlocking { home().inAuthHelper.updateSigFiles() }
        assertEquals(1, backend.state.registeredDevices.size)
        assertTrue(backend.state.operations.containsAll(listOf("GetInAuthReg", "GetSigFiles")))
    }

    @Test
    fun `A6 a rooted device gets the rooted-device error on Home`() {
        signIn("5550201")
        ShadowBuild.setTags("test-keys")
        val home = home()
        assertTrue(runCatching { runBlocking { home.inAuthHelper.getLogPayload() } }.exceptionOrNull() is RootDetectedException)
        AppStart.settle(1000)
        assertTrue(home.supportFragmentManager.fragments.any { it is ErrorDialog })
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun `O1 the device-data session collected for a payment goes with StartPayTransaction`() {
        signIn("5550202")
        val service = Robolectric.setupService(TransactionPollingService::class.java)
        val job = GlobalScope.launch { service.startTransaction(TransactionData.STUB, PayMethod.getSTUB(), true) }
        AppStart.settle(3000)
        job.cancel()
        val sent = backend.state.payments.single()["sessionId"]
        assertEquals(DataCollector.getInstance().sessions.last().sessionId, sent)
    }

    @Test
    fun `O2 with analytics consent given, a logout reaches analytics as its event and the logged-out status`() {
        app.consentManager.consent("Banner - Allow All")
        signIn("5550203")
        AppStart.settle(500)
        runBlocking { app.userHelper.clearUserData() }
        val analytics = FirebaseAnalytics.getInstance(app)
        assertTrue(analytics.events.any { it.name == "user_logout" })
        assertEquals("Logged out", analytics.userProperties["login_status"])
    }
}
