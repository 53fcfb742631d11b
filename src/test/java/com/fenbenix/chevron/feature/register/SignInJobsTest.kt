package com.fenbenix.chevron.feature.register

import android.Manifest
import androidx.annotation.StringRes
import android.location.LocationManager
import android.provider.Settings
import com.fenbenix.chevron.feature.common.location.LocationDialogFragment
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionActivity
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.runBlocking
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.feature.pay.Paying
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptActivity
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryActivity
import com.fenbenix.chevron.feature.register.alldone.AllDoneActivity
import com.fenbenix.chevron.feature.register.profile.CompleteProfileActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.deliverSms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sign-in, registration, onboarding, permissions and privacy consent, from where a user starts each. */
class SignInJobsTest : RunningAppTest() {
    @Before
    fun clearOperations() = backend.state.operations.clear()

    private fun text(@StringRes id: Int) = app.getString(id)

    /** A user whose sign-up is complete (the backend holds the profile) signed in, as a stored session would be. */
    private fun registered(phone: String) {
        backend.state.user(phone).apply { firstName = "Ada"; lastName = "Lovelace"; email = "ada@example.com" }
        signIn(phone)
    }

    @Test
    fun `B1 a new phone number signs in with the code that the SMS brings`() {
        phone.start(StartActivity::class.java)
        phone.follow(StartWithPhoneActivity::class.java)
        phone.type("4155550142")
        phone.press(text(R.string.agree_and_continue))
        phone.follow(CodeActivity::class.java)
        val otp = backend.state.users.getValue("4155550142").otp!!
        phone.type("000000")
        // The code screen shows the backend's message for the wrong code.
        phone.assertShown("Wrong code")
        deliverSms("<#> $otp is your code\nFA+9qCX9VSu")
        phone.follow(CompleteProfileActivity::class.java)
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
        phone.start(CompleteProfileActivity::class.java)
        phone.typeInto(text(R.string.first_name), "Ada")
        phone.typeInto(text(R.string.last_name), "Lovelace")
        phone.typeInto(text(R.string.email_address), "ada@example.com")
        phone.press(text(R.string.complete_profile))
        val user = backend.state.users.getValue("4155550143")
        phone.waitUntil { user.firstName != null }
        assertEquals("Ada", user.firstName)
        assertEquals("ada@example.com", user.email)
        phone.follow(AllDoneActivity::class.java)
        assertTrue("GetUserRewardData" in backend.state.operations)
        phone.press(text(R.string.add_payment_later))
        assertEquals(HomeActivity::class.java.name, phone.nextIntent()?.component?.className)
    }

    /** Home opened on a device that allows location and has a fix; the user closes the onboarding it shows first. */
    private fun home(): HomeActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        return phone.start(HomeActivity::class.java).also { phone.press(text(R.string.close)) }
    }

    @Test
    fun `B4 a user who has not accepted the changed terms accepts them in Home's dialog`() {
        registered("4155550144")
        val user = backend.state.users.getValue("4155550144").apply { privacyPolicyAgreed = false; termsAndConditionsAgreed = false }
        val home = home()
        val terms = { home.supportFragmentManager.findFragmentByTag("PRIVACY_POLICY_TERMS_AND_CONDITIONS") }
        assertTrue(phone.waitUntil { terms() != null })
        phone.press(text(R.string.agree))
        phone.waitUntil { user.privacyPolicyAgreed && user.termsAndConditionsAgreed && terms() == null }
        assertTrue(user.privacyPolicyAgreed && user.termsAndConditionsAgreed)
        assertTrue(terms() == null)
    }

    @Test
    fun `B5 logging out from the menu signs out on the backend and returns to sign-in`() {
        registered("4155550145")
        val refresh = runBlocking { app.userHelper.getRefreshToken() }!!
        home()
        phone.press(text(R.string.home_header_menu))
        phone.press(text(R.string.logout))
        // Home's own alerts (its refresh fails against the stand-in) may be up too: the confirmation is the one offering logout.
        phone.pressDialogButton(text(R.string.logout))
        phone.follow(StartWithPhoneActivity::class.java)
        assertFalse(app.userHelper.isLoggedIn())
        assertEquals(null, runBlocking { app.userHelper.objectBox.getCurrentUserEncrypted() })
        assertTrue(runCatching { backend.state.resolve("renewAuthTokens", mapOf("input" to mapOf("refreshToken" to refresh)), null) }.isFailure)
    }

    @Test
    fun `C1 first run goes from the privacy notice through the location prompt and onboarding to Home`() {
        phone.start(PrivacyNoticeActivity::class.java)
        phone.press(text(R.string.continue_btn))
        val prompt = phone.follow(PermissionsPromptActivity::class.java)
        phone.press(text(R.string.continue_btn))
        phone.answerPermissions(granted = true)
        moveDevice(37.7749, -122.4194)
        assertTrue(phone.waitUntil { prompt.isFinishing })
        val onboarding = phone.follow(OnboardingActivity::class.java)
        phone.press(text(R.string.get_started))
        assertTrue(phone.waitUntil { onboarding.isFinishing })
        phone.closeFinished()
        phone.start(PrivacyNoticeActivity::class.java)
        phone.press(text(R.string.continue_btn))
        assertEquals(HomeActivity::class.java.name, phone.nextIntent()?.component?.className)
        assertTrue(phone.waitUntil { "GetFeatures" in backend.state.operations })
        assertFalse(app.consentManager.shouldShowBanner())
    }

    @Test
    fun `C3 privacy settings from the sign-in screen keep one category and reject the others`() {
        phone.start(StartWithPhoneActivity::class.java)
        phone.press(text(R.string.privacy_settings))
        phone.follow(PrivacySettingsActivity::class.java)
        phone.press(text(R.string.consent_reject_all))
        phone.press(text(R.string.consent_performance_category))
        // The category screen opens over the settings, which stay below it.
        val category = phone.follow(PrivacyCategoryActivity::class.java)
        phone.toggle()
        phone.pressBack()
        assertTrue(category.isFinishing)
        phone.closeFinished()
        phone.press(text(R.string.consent_confirm_button))
        phone.waitUntil { app.consentManager.isEnabled(ConsentManager.Category.Performance) }
        assertTrue(app.consentManager.isEnabled(ConsentManager.Category.Performance))
        assertFalse(app.consentManager.isEnabled(ConsentManager.Category.Targeting))
        assertEquals(1, app.consentManager.consentSdk.getConsentStatusForGroupId("C0002"))
        assertEquals(0, app.consentManager.consentSdk.getConsentStatusForGroupId("C0004"))
        // Opened again from the sign-in screen, the settings show the stored choices.
        phone.closeFinished()
        phone.press(text(R.string.privacy_settings))
        phone.follow(PrivacySettingsActivity::class.java)
        phone.waitUntil { phone.toggles().size == 4 }
        assertEquals(phone.toggles().toString(), 1, phone.toggles().count { it })
        assertEquals(phone.toggles().toString(), 3, phone.toggles().count { !it })
    }

    @Test
    fun `C2 with location off Home offers the location settings, and after a pay it asks for background location`() {
        val paying = Paying(phone, backend.state)
        paying.userAtStation("4155550146")
        signIn("4155550146")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(false)
        val home = paying.openHome()
        assertTrue(phone.waitUntil { home.supportFragmentManager.fragments.any { it is LocationDialogFragment } })
        phone.press(text(R.string.enable_location_popup_action_button))
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })

        // Location on, at the station, the user allows all in the privacy settings and is back on Home; they pay
        // inside and close the receipt.
        locations.setLocationEnabled(true)
        moveDevice(Paying.STATION_LATITUDE, Paying.STATION_LONGITUDE)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true)
        phone.start(PrivacySettingsActivity::class.java)
        phone.press(text(R.string.consent_allow_all))
        phone.press(text(R.string.consent_confirm_button))
        phone.closeFinished()
        paying.payInside()
        paying.receipt()
        paying.closeReceipt()
        // Home asks for background location by itself.
        val background = phone.follow(BackgroundLocationPermissionActivity::class.java)
        phone.press(text(R.string.background_location_permission_go_to_settings))
        phone.answerPermissions(granted = true)
        assertTrue(phone.waitUntil { background.isFinishing })
        var geofence = false
        SFMCSdk.requestSdk { sdk -> sdk.mp { geofence = it.regionMessageManager.isGeofenceMessagingEnabled } }
        assertTrue(geofence)
    }
}
