package com.fenbenix.chevron.anal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenbenix.chevron.car.anal.CarAnalyticsHelper
import com.fenbenix.core.utils.CoreAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val analytics = FirebaseAnalytics.getInstance(app)
    private val performance = FirebasePerformance.getInstance()

    @Before
    fun clear() {
        runBlocking { AnalyticsConsentCollector(CoroutineScope(Dispatchers.Unconfined)).emit(true) }
        analytics.events.clear()
        performance.finishedTraces.clear()
        performance.setPerformanceCollectionEnabled(true)
    }

    @Test
    fun `car events carry the car prefix and keep to the analytics name and value limits`() {
        CarAnalyticsHelper(app, CoreAnalytics.Scope.CAR)
            .logEvent("Pump Selected!", mapOf("store-id" to "s".repeat(150), "pump" to 3, "gone" to null))

        val event = analytics.events.single()
        assertEquals("car_Pump_Selected_", event.name)
        assertEquals(100, event.params!!.getString("store_id")!!.length)
        assertEquals(3, event.params!!.getInt("pump"))
        assertFalse(event.params!!.containsKey("gone"))
    }

    @Test
    fun `withdrawn analytics consent stops the events`() = runBlocking {
        AnalyticsConsentCollector(CoroutineScope(Dispatchers.Unconfined)).emit(false)
        CarAnalyticsHelper(app, CoreAnalytics.Scope.CAR).logEvent("ignored", null)
        assertTrue(analytics.events.isEmpty())
    }

    @Test
    fun `home refresh trace ends only after both home info and offers reported`() {
        PerformanceHelper.startHomeRefreshTrace(isFuelGodUser = true)
        PerformanceHelper.startLocalHomeInfo(hasCreditCard = false, hasLocation = true)
        PerformanceHelper.startOffersTrace()

        PerformanceHelper.onOffersResult(PerformanceHelper.ResultStatus.SUCCESS)
        assertEquals(listOf("offers"), performance.finishedTraces.map { it.name })

        PerformanceHelper.onLocalHomeResult(PerformanceHelper.ResultStatus.FAIL)
        assertEquals(listOf("offers", "local_home_info", "home_refresh"), performance.finishedTraces.map { it.name })
        assertEquals("Yes", performance.finishedTraces.last().attributes["logged_in"])
        assertEquals("fail", performance.finishedTraces[1].attributes["result_status"])
    }
}
