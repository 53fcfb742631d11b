package com.fenbenix.chevron.consent

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.utils.NotificationsChannelHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.utils.NonFatalLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.performance
import com.kochava.tracker.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** O2: analytics, crash reporting, performance and attribution follow the user's consent. */
@RunWith(RobolectricTestRunner::class)
class ConsentAnalyticsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val prefs = PreferencesHelper(app.getSharedPreferences("consent-test", Context.MODE_PRIVATE))
    private val consent = ConsentManager(scope, app, prefs, WearHelper(app))
    private val helper = AnalyticsHelper(Salesforce(scope, app, NotificationsChannelHelper(app), consent, prefs), consent, scope, app)
    private val analytics = FirebaseAnalytics.getInstance(app)

    @Test
    fun `nothing is collected until the user allows it, and a withdrawal stops it again`() {
        assertTrue(consent.shouldShowBanner())
        assertFalse(analytics.isCollectionEnabled)
        assertFalse(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertNull(Tracker.getInstance().appGuid)

        consent.setConsentCommitted()
        consent.consent("Banner - Allow All")

        assertFalse(consent.shouldShowBanner())
        assertTrue(analytics.isCollectionEnabled)
        assertTrue(Firebase.performance.isPerformanceCollectionEnabled)
        assertEquals(helper.kochavaGuid, Tracker.getInstance().appGuid)
        helper.trackLoginStatus(true)
        assertEquals("Logged in", analytics.userProperties["login_status"])
        val error = IllegalStateException("not a crash")
        NonFatalLogger.log(error)
        assertSame(error, Firebase.crashlytics.recordedExceptions.last().cause)

        consent.consentSdk.updatePurposeConsent(ConsentManager.Category.Performance.id, false)
        consent.consentSdk.saveConsent("Preference Center - Confirm")
        consent.refreshConsent()

        assertFalse(analytics.isCollectionEnabled)
        assertFalse(consent.isGranted(ConsentManager.SDK.FirebaseCrashlytics))
        assertEquals(helper.kochavaGuid, Tracker.getInstance().appGuid)
    }
}
