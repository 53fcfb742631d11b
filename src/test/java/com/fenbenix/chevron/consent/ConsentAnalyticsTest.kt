package com.fenbenix.chevron.consent

import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.performance
import com.kochava.tracker.Tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Analytics, crash reporting, performance and attribution follow the consent the user gives
 * in the privacy settings, as the Firebase and attribution stand-ins record it.
 */
class ConsentAnalyticsTest : RunningAppTest() {
    private val analytics get() = FirebaseAnalytics.getInstance(app)

    private fun privacySettings() = phone.start(PrivacySettingsActivity::class.java)

    @Test
    fun `nothing is collected until the user allows it, and switching performance off stops it again`() {
        // no choice made yet: analytics, crash reports, performance and attribution are off
        val settings = privacySettings()
        assertFalse(analytics.isCollectionEnabled)
        assertFalse(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertFalse(Firebase.performance.isPerformanceCollectionEnabled)
        assertNull(Tracker.getInstance().appGuid)

        phone.press(app.getString(R.string.consent_allow_all))
        phone.press(app.getString(R.string.consent_confirm_button))
        assertTrue(phone.waitUntil { settings.isFinishing })
        assertTrue(analytics.isCollectionEnabled)
        assertTrue(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertTrue(Firebase.performance.isPerformanceCollectionEnabled)
        assertNotNull(Tracker.getInstance().appGuid)
        phone.closeAll()

        // the next screen's view reaches analytics
        analytics.events.clear()
        privacySettings()
        assertEquals("privacySettings", analytics.events.first { it.name == "screen_view" }.params?.getString("screen_name"))

        // performance (analytics, crash reports, performance) withdrawn; attribution (targeting) stays
        val performance = app.getString(R.string.consent_performance_category)
        phone.toggle(performance)
        assertFalse(phone.isOn(performance))
        phone.press(app.getString(R.string.consent_confirm_button))
        assertFalse(analytics.isCollectionEnabled)
        assertFalse(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertFalse(Firebase.performance.isPerformanceCollectionEnabled)
        assertNotNull(Tracker.getInstance().appGuid)
        phone.closeAll()

        analytics.events.clear()
        privacySettings()
        assertTrue(analytics.events.map { it.name }.toString(), analytics.events.isEmpty())
    }
}
