package com.fenbenix.chevron.consent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.children
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.views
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
 * O2: analytics, crash reporting, performance and attribution follow the consent the user gives
 * in the privacy settings, as the Firebase and attribution stand-ins record it.
 */
class ConsentAnalyticsTest : RunningAppTest() {
    private val analytics get() = FirebaseAnalytics.getInstance(app)

    private fun nodes(screen: Activity): List<SemanticsNode> = views(screen.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { root -> generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten() }
        .toList()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun press(screen: Activity, text: String) {
        val node = nodes(screen).last { text in it.texts() && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
    }

    /** The switch on the row titled [title]. */
    private fun switch(screen: Activity, title: String): SemanticsNode {
        val row = nodes(screen).last { title in it.texts() }.boundsInRoot
        return nodes(screen).last { SemanticsProperties.ToggleableState in it.config && it.boundsInRoot.center.y in row.top..row.bottom }
    }

    private fun privacySettings() = AppStart.open(PrivacySettingsActivity::class.java).also { AppStart.settle(1000) }

    @Test
    fun `nothing is collected until the user allows it, and switching performance off stops it again`() {
        // no choice made yet: analytics, crash reports, performance and attribution are off
        var settings = privacySettings()
        assertFalse(analytics.isCollectionEnabled)
        assertFalse(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertFalse(Firebase.performance.isPerformanceCollectionEnabled)
        assertNull(Tracker.getInstance().appGuid)

        press(settings, app.getString(R.string.consent_allow_all))
        press(settings, app.getString(R.string.consent_confirm_button))
        assertTrue(settings.isFinishing)
        assertTrue(analytics.isCollectionEnabled)
        assertTrue(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertTrue(Firebase.performance.isPerformanceCollectionEnabled)
        assertNotNull(Tracker.getInstance().appGuid)
        AppStart.closeAll()

        // the next screen's view reaches analytics
        analytics.events.clear()
        settings = privacySettings()
        assertEquals("privacySettings", analytics.events.first { it.name == "screen_view" }.params?.getString("screen_name"))

        // performance (analytics, crash reports, performance) withdrawn; attribution (targeting) stays
        val performance = app.getString(R.string.consent_performance_category)
        switch(settings, performance).config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
        assertEquals(ToggleableState.Off, switch(settings, performance).config[SemanticsProperties.ToggleableState])
        press(settings, app.getString(R.string.consent_confirm_button))
        assertFalse(analytics.isCollectionEnabled)
        assertFalse(Firebase.crashlytics.isCrashlyticsCollectionEnabled)
        assertFalse(Firebase.performance.isPerformanceCollectionEnabled)
        assertNotNull(Tracker.getInstance().appGuid)
        AppStart.closeAll()

        analytics.events.clear()
        privacySettings()
        assertTrue(analytics.events.map { it.name }.toString(), analytics.events.isEmpty())
    }
}
