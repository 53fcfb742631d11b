package com.fenbenix.chevron.feature.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.assertCountEquals
import com.fenbenix.chevron.feature.common.location.LocationDialogFragment
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionActivity
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.feature.pay.Paying
import com.fenbenix.chevron.feature.pay.PhoneScreens
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptActivity
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryActivity
import com.fenbenix.chevron.feature.register.alldone.AllDoneActivity
import com.fenbenix.chevron.feature.register.profile.CompleteProfileActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.deliverSms
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Sign-in, registration, onboarding, permissions and privacy consent (B1-B5, C1-C3), from where a user starts each. */
class SignInJobsTest : RunningAppTest() {
    @get:Rule val compose = createEmptyComposeRule()

    private var current: ActivityController<out Activity>? = null

    /** Frames run as the looper's clock moves (the compose rule waits for layout); the compose clock moves only in [settle]. */
    @Before
    fun frames() {
        ShadowChoreographer.setPaused(false)
        compose.mainClock.autoAdvance = false
        backend.state.operations.clear()
    }

    @After
    fun closeFollowed() = close()

    private fun close() { current?.run { runCatching { pause().stop().destroy() } }; current = null }

    private fun text(@StringRes id: Int) = app.getString(id)

    /** Lets frames, the app's background work and the backend stand-in run for about [millis]. */
    private fun settle(millis: Long) = repeat((millis / 100).toInt()) {
        compose.mainClock.advanceTimeBy(100)
        AppStart.settle(100)
    }

    /** Settles until [done] holds (the app and the stand-in answer in their own time), for at most ten seconds. */
    private fun settleUntil(done: () -> Boolean): Boolean {
        repeat(100) { if (done()) return true; settle(100) }
        return done()
    }

    private fun <T : Activity> open(intent: Intent): T {
        close()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { current = it }.get().also { settle(1500) }
    }

    private fun <T : Activity> open(type: Class<T>): T = open(Intent(app, type))

    /** Closes [from] and opens the screen that it started, with the intent it used, as the system would. */
    private fun follow(from: Activity): Activity {
        // A finishing screen is paused and destroyed by the system before the next one shows.
        if (from.isFinishing && current?.get() === from) close()
        // The system's permission dialog is started too; it is no screen of the app.
        val intent = nextIntent(from)
        assertTrue("${from.javaClass.simpleName} started no screen", intent != null)
        return open(intent!!)
    }

    private fun nextIntent(from: Activity): Intent? {
        var intent: Intent? = null
        settleUntil {
            intent = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component != null }
            intent != null
        }
        return intent
    }

    private fun nextScreen(from: Activity) = nextIntent(from)?.component?.className

    /** Answers the system's permission dialog that [activity] opened, as the user does. */
    private fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        current!!.pause().resume() // the dialog paused the screen
        settle(500)
    }

    /** A user whose sign-up is complete (the backend holds the profile) signed in, as a stored session would be. */
    private fun registered(phone: String) {
        backend.state.user(phone).apply { firstName = "Ada"; lastName = "Lovelace"; email = "ada@example.com" }
        signIn(phone)
    }

    @Test
    fun `B1 a new phone number signs in with the code that the SMS brings`() {
        val phone = follow(open(StartActivity::class.java))
        assertTrue(phone is StartWithPhoneActivity)
        compose.onNode(hasSetTextAction()).performTextInput("4155550142")
        compose.onNodeWithText(text(R.string.agree_and_continue)).performClick()
        val code = follow(phone)
        assertTrue(code is CodeActivity)
        val otp = backend.state.users.getValue("4155550142").otp!!
        compose.onNode(hasSetTextAction()).performTextInput("000000")
        // The code screen shows the backend's message for the wrong code.
        assertTrue(settleUntil { compose.onAllNodesWithText("Wrong code").fetchSemanticsNodes().isNotEmpty() })
        deliverSms("<#> $otp is your code\nFA+9qCX9VSu")
        assertTrue(follow(code) is CompleteProfileActivity)
        assertEquals(listOf("SendOtp", "VerifyPhone", "VerifyPhone", "GetLoginInfo"),
            backend.state.operations.filter { it in setOf("SendOtp", "VerifyPhone", "GetLoginInfo") })
        assertEquals(null, backend.state.users.getValue("4155550142").otp)
        val token = runBlocking { app.userHelper.getTokens()!!.token }
        backend.state.resolve("userStatistic", emptyMap(), token) // the saved token is the backend's
        assertFalse(app.consentManager.shouldShowBanner())
    }

    @Test
    fun `B2 B3 the new user completes the profile and goes on from the all-done screen`() {
        signIn("4155550143")
        val profile = open(CompleteProfileActivity::class.java)
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Ada")
        fields[1].performTextInput("Lovelace")
        fields[2].performTextInput("ada@example.com")
        settle(500)
        compose.onNodeWithText(text(R.string.complete_profile)).performClick()
        val user = backend.state.users.getValue("4155550143")
        settleUntil { user.firstName != null }
        assertEquals("Ada", user.firstName)
        assertEquals("ada@example.com", user.email)
        val done = follow(profile)
        assertTrue(done is AllDoneActivity)
        assertTrue("GetUserRewardData" in backend.state.operations)
        compose.onNodeWithText(text(R.string.add_payment_later)).performClick()
        settle(500)
        assertEquals(HomeActivity::class.java.name, nextScreen(done))
    }

    /** Home opened on a device that allows location and has a fix; the user closes the onboarding it shows first. */
    private fun home(vararg extras: Pair<String, String>): HomeActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        val home = open<HomeActivity>(Intent(app, HomeActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })
        assertTrue(settleUntil { compose.onAllNodesWithText(text(R.string.close)).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText(text(R.string.close)).performClick()
        settle(500)
        return home
    }

    @Test
    fun `B4 a user who has not accepted the changed terms accepts them in Home's dialog`() {
        registered("4155550144")
        backend.state.users.getValue("4155550144").apply { privacyPolicyAgreed = false; termsAndConditionsAgreed = false }
        val home = home()
        assertTrue(settleUntil { home.supportFragmentManager.findFragmentByTag("PRIVACY_POLICY_TERMS_AND_CONDITIONS") != null })
        settle(300)
        compose.onNodeWithText(text(R.string.agree)).performClick()
        val user = backend.state.users.getValue("4155550144")
        settleUntil { home.supportFragmentManager.findFragmentByTag("PRIVACY_POLICY_TERMS_AND_CONDITIONS") == null }
        assertTrue(user.privacyPolicyAgreed && user.termsAndConditionsAgreed)
        assertTrue(home.supportFragmentManager.findFragmentByTag("PRIVACY_POLICY_TERMS_AND_CONDITIONS") == null)
    }

    @Test
    fun `B5 logging out from the menu signs out on the backend and returns to sign-in`() {
        registered("4155550145")
        val refresh = runBlocking { app.userHelper.getRefreshToken() }!!
        val home = home("SHOW_SUB_SCREEN" to "Profile")
        settleUntil { compose.onAllNodesWithText(text(R.string.logout)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.logout)).performClick()
        settle(500)
        // Home's own alerts (its refresh fails against the stand-in) may be up too: the confirmation is the one offering logout.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { it.getButton(AlertDialog.BUTTON_POSITIVE) }
            .single { it?.text == text(R.string.logout) }.performClick()
        assertEquals(StartWithPhoneActivity::class.java.name, nextScreen(home))
        assertFalse(app.userHelper.isLoggedIn())
        assertEquals(null, runBlocking { app.userHelper.objectBox.getCurrentUserEncrypted() })
        assertTrue(runCatching { backend.state.resolve("renewAuthTokens", mapOf("input" to mapOf("refreshToken" to refresh)), null) }.isFailure)
    }

    @Test
    fun `C1 first run goes from the privacy notice through the location prompt and onboarding to Home`() {
        val notice = open(PrivacyNoticeActivity::class.java)
        compose.onNodeWithText(text(R.string.continue_btn)).performClick()
        settle(500)
        val prompt = follow(notice) as PermissionsPromptActivity
        compose.onNodeWithText(text(R.string.continue_btn)).performClick()
        settle(500)
        answerPermissions(prompt, granted = true)
        moveDevice(37.7749, -122.4194)
        assertTrue(settleUntil { prompt.isFinishing })
        val onboarding = follow(prompt)
        assertTrue(onboarding is OnboardingActivity)
        compose.onNodeWithText(text(R.string.get_started)).performClick()
        assertTrue(settleUntil { onboarding.isFinishing })
        close()
        val again = open(PrivacyNoticeActivity::class.java)
        compose.onNodeWithText(text(R.string.continue_btn)).performClick()
        settle(500)
        assertEquals(HomeActivity::class.java.name, nextScreen(again))
        assertTrue(settleUntil { "GetFeatures" in backend.state.operations })
        assertFalse(app.consentManager.shouldShowBanner())
    }

    @Test
    fun `C3 privacy settings from the sign-in screen keep one category and reject the others`() {
        val phone = open(StartWithPhoneActivity::class.java)
        compose.onNodeWithText(text(R.string.privacy_settings)).performClick()
        settle(500)
        val settings = follow(phone) as PrivacySettingsActivity
        compose.onNodeWithText(text(R.string.consent_reject_all)).performClick()
        settle(300)
        compose.onNodeWithText(text(R.string.consent_performance_category)).performClick()
        settle(500)
        // The category screen opens over the settings, which stay below it.
        current!!.pause().stop()
        val category = Robolectric.buildActivity(PrivacyCategoryActivity::class.java, nextIntent(settings)!!).setup()
        settle(500)
        compose.onNode(isToggleable() and !hasParent(hasClickAction())).performClick()
        category.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(category.get().isFinishing)
        category.pause().stop().destroy()
        current!!.restart().resume()
        settle(500)
        compose.onNodeWithText(text(R.string.consent_confirm_button)).performClick()
        settle(500)
        assertTrue(app.consentManager.isEnabled(ConsentManager.Category.Performance))
        assertFalse(app.consentManager.isEnabled(ConsentManager.Category.Targeting))
        assertEquals(1, app.consentManager.consentSdk.getConsentStatusForGroupId("C0002"))
        assertEquals(0, app.consentManager.consentSdk.getConsentStatusForGroupId("C0004"))
        // Opened again, the settings show the stored choices.
        close()
        open(PrivacySettingsActivity::class.java)
        compose.onAllNodes(isToggleable() and isOn()).assertCountEquals(1)
        compose.onAllNodes(isToggleable() and isOff()).assertCountEquals(3)
    }

    @Test
    fun `C2 with location off Home offers the location settings, and after a pay it asks for background location`() {
        val paying = Paying(PhoneScreens(app) { settle(it) }, backend.state)
        try {
            paying.userAtStation("4155550146")
            signIn("4155550146")
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locations = shadowOf(app.getSystemService(LocationManager::class.java))
            locations.setLocationEnabled(false)
            val home = paying.openHome()
            assertTrue(settleUntil { home.supportFragmentManager.fragments.any { it is LocationDialogFragment } })
            paying.phone.press(text(R.string.enable_location_popup_action_button))
            assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })

            // Location on, at the station, the user allows all in the privacy settings and is back on Home; they pay
            // inside and close the receipt.
            locations.setLocationEnabled(true)
            moveDevice(Paying.STATION_LATITUDE, Paying.STATION_LONGITUDE)
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true)
            paying.phone.start(PrivacySettingsActivity::class.java)
            paying.phone.press(text(R.string.consent_allow_all))
            paying.phone.press(text(R.string.consent_confirm_button))
            paying.phone.closeFinished()
            paying.payInside()
            paying.receipt()
            paying.closeReceipt()
            // Home asks for background location by itself.
            val background = paying.phone.follow(BackgroundLocationPermissionActivity::class.java)
            paying.phone.press(text(R.string.background_location_permission_go_to_settings))
            val request = shadowOf(background).lastRequestedPermission
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            background.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            paying.phone.leaveAndReturn() // the permission dialog paused the screen
            assertTrue(background.isFinishing)
            var geofence = false
            SFMCSdk.requestSdk { sdk -> sdk.mp { geofence = it.regionMessageManager.isGeofenceMessagingEnabled } }
            assertTrue(geofence)
        } finally {
            paying.phone.closeAll()
        }
    }
}
