package com.fenbenix.chevron.feature.account

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.webkit.WebResourceRequest
import android.webkit.WebView
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.signInOnScreens
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.home.account.delete.DeleteAccountActivity
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountActivity
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneActivity
import com.fenbenix.chevron.feature.home.account.settings.SettingsActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.services.PartnerServicesActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.pay.Paying
import com.fenbenix.chevron.feature.pay.inside.PayInsideActivity
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.feature.security.biometric.BiometricActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.chevron.feature.security.pin.edit.EditPinActivity
import com.fenbenix.chevron.views
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The security, account and settings jobs from where a user starts them. The
 * screens are driven through their semantics, as an accessibility service would press and type.
 */
@Config(shadows = [BiometricDevice.FingerOnSensor::class])
class AccountJobsTest : RunningAppTest() {
    @Before
    fun secureHardware() = BiometricDevice.installKeyStore()

    @Before
    fun printCrashes() {
        val next = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> e.printStackTrace(); next?.uncaughtException(t, e) }
    }

    private fun string(id: Int) = app.getString(id)

    // --- users ---

    /**
     * A registered user, signed in as a stored session would be, or [onScreens] through the sign-in screens, whose
     * sign-in loads the profile for the screens that read it without loading it.
     */
    private fun storedUser(phone: String, pin: String? = null, onScreens: Boolean = false): BackendState.User {
        val user = backend.state.user(phone).apply {
            firstName = "Ada"; lastName = "Lovelace"; email = "ada-$phone@example.com"
            this.pin = pin; pinExists = pin != null
        }
        if (onScreens) signInOnScreens(phone) else signIn(phone)
        return user
    }

    private fun storedUserState() = runBlocking { app.userHelper.getDecryptedCurrentUser() }

    /** The marketing-cloud SDK stand-in's push module, as the SDK hands it out. */
    private fun marketingCloud(): PushModuleInterface {
        var module: PushModuleInterface? = null
        SFMCSdk.requestSdk { sdk -> sdk.mp { module = it } }
        return module!!
    }

    // --- the menu ---

    /**
     * Home in Profile mode, as its header's menu button opens it (after the onboarding of a first open), once Home has
     * loaded the user's profile (the phone has a fix and the user allowed location).
     */
    private fun menu() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        phone.start(HomeActivity::class.java)
        phone.press(string(R.string.close))
        phone.press(string(R.string.home_header_menu))
        phone.shown("Ada Lovelace")
    }

    @Test
    fun `the menu shows the signed-in user and opens their profile, settings, partners and inbox`() {
        storedUser("5550300")
        menu()
        phone.assertShown("Ada Lovelace")
        for ((row, screen) in listOf("Ada Lovelace" to MyAccountActivity::class.java, string(R.string.settings) to SettingsActivity::class.java,
            string(R.string.offers_and_promotions) to PartnerServicesActivity::class.java, string(R.string.inbox) to MessageCenterActivity::class.java)) {
            phone.press(row)
            assertEquals(screen.name, phone.nextIntent()?.component?.className)
        }
    }

    // --- jobs ---

    @Test
    fun `I3 a settings toggle is saved on the backend and put back alone when the save fails`() {
        val user = storedUser("5550301")
        phone.start(SettingsActivity::class.java)
        val email = string(R.string.email_messaging)
        val sms = string(R.string.sms_notifications)
        assertFalse(phone.isOn(email))
        phone.toggle(email)
        assertTrue(phone.isOn(email))
        phone.waitUntil { user.preferences["receiveEmailNewsAndUpdates"] == true }
        assertEquals(true, user.preferences["receiveEmailNewsAndUpdates"])
        assertEquals(true, storedUserState()?.emailNews)

        backend.state.maintenance = true
        phone.toggle(sms)
        phone.waitUntil { !phone.isOn(sms) }
        backend.state.maintenance = false
        assertFalse(phone.isOn(sms))
        assertTrue(phone.isOn(email))
        assertEquals(false, user.preferences["smsNotifications"])
    }

    @Test
    fun `I3 push turned on and denied once stays off, and the user is not sent to the app's settings`() {
        storedUser("5550313")
        val screen = phone.start(SettingsActivity::class.java)
        val push = string(R.string.push_notifications)
        phone.toggle(push)
        phone.waitUntil { shadowOf(screen).lastRequestedPermission != null }
        // after a first denial the system would explain the permission before a next prompt
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        phone.answerPermissions(granted = false)
        assertFalse(phone.isOn(push))
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun `I4 deleting the account from settings removes it on the backend and clears the stored user`() {
        storedUser("5550302")
        phone.start(SettingsActivity::class.java)
        phone.press(string(R.string.delete_account))
        phone.follow(DeleteAccountActivity::class.java)
        phone.press(string(R.string.delete_account))
        phone.pressDialogButton(string(R.string.delete_account))
        phone.waitUntil { "5550302" !in backend.state.users && !app.userHelper.isLoggedIn() }
        assertFalse("5550302" in backend.state.users)
        assertFalse(app.userHelper.isLoggedIn())
        assertNull(storedUserState())
    }

    @Test
    fun `H1 a new PIN that the rules allow is set on the backend, then biometrics are opted into`() {
        val user = storedUser("5550303")
        BiometricDevice.enroll()
        // as a pay screen opens it for a user without a PIN
        val create = phone.start(CreatePinActivity::class.java)
        phone.type("1234")
        phone.assertShown(string(R.string.pin_variant_forbidden))
        phone.type("1357")
        phone.assertShown(string(R.string.edit_pin_code_verify_title))
        phone.type("1357")
        phone.waitUntil { user.pin == "1357" }
        assertEquals("1357", user.pin)
        val biometric = phone.follow(BiometricActivity::class.java)
        phone.press(string(R.string.biometric_continue))
        // the screen closes once the choice is saved on the backend
        phone.waitUntil { biometric.isFinishing }
        assertEquals(true, user.preferences["useBiometric"])
        // the PIN is encrypted for the finger in the background, after the screen has closed
        phone.waitUntil { storedUserState()?.pin?.isNotBlank() == true }
        assertTrue(storedUserState()!!.pin.isNotBlank())
        phone.returnResult()
        phone.waitUntil { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertEquals("1357", shadowOf(create).resultIntent.getStringExtra(CreatePinActivity.PIN_EXTRA))
        assertTrue(create.isFinishing)
    }

    @Test
    fun `H2 the PIN changes from settings once the current one is verified, a wrong one is refused, and a forgotten one is reset`() {
        val user = storedUser("4155550304", pin = "2468", onScreens = true)
        phone.start(SettingsActivity::class.java)
        phone.press(string(R.string.pin_code))
        val change = phone.follow(EditPinActivity::class.java)
        phone.typeOnScreen("1111")
        phone.assertShown(string(R.string.incorrect_pin_try_again_or_reset))
        phone.press(string(R.string.ok))
        phone.typeOnScreen("2468")
        phone.waitUntil { phone.onScreen(string(R.string.edit_pin_code_create_title)) }
        phone.typeOnScreen("3579")
        phone.waitUntil { phone.onScreen(string(R.string.edit_pin_code_verify_title)) }
        phone.typeOnScreen("3579")
        phone.waitUntil { user.pin == "3579" }
        assertEquals("3579", user.pin)
        // the screen confirms the change; once its check mark has played, Back returns to Settings
        phone.assertShown(string(R.string.pin_changed))
        phone.waitUntil { string(R.string.pin_changed) !in phone.texts() }
        phone.pressBack()
        phone.waitUntil { change.isFinishing }
        phone.closeFinished()

        phone.press(string(R.string.pin_code))
        val reset = phone.follow(EditPinActivity::class.java)
        phone.press(string(R.string.reset_pin))
        phone.press(string(R.string.reset))
        phone.waitUntil { phone.onScreen(string(R.string.edit_pin_code_create_title)) }
        phone.typeOnScreen("1357")
        phone.waitUntil { phone.onScreen(string(R.string.edit_pin_code_verify_title)) }
        phone.typeOnScreen("1357")
        phone.waitUntil { reset.isFinishing }
        assertEquals("1357", user.pin)
        assertTrue(reset.isFinishing)
        assertEquals(listOf("VerifyPin", "VerifyPin", "ChangePin", "ResetPin", "SetPin"),
            backend.state.operations.filter { it in setOf("VerifyPin", "ChangePin", "ResetPin", "SetPin") }.takeLast(5))
    }

    @Test
    fun `I3 on a phone without biometrics the biometric switch stays off and asks to enrol a finger`() {
        val user = storedUser("5550312")
        phone.start(SettingsActivity::class.java)
        // a switch shown on (the phone has the hardware) goes off; one that is off asks for a finger
        phone.toggle(string(R.string.biometric_scan))
        phone.waitUntil { !phone.isOn(string(R.string.biometric_scan)) }
        assertFalse(phone.isOn(string(R.string.biometric_scan)))
        phone.toggle(string(R.string.biometric_scan))
        phone.assertShown(string(R.string.biometric_alert_msg))
        assertFalse(phone.isOn(string(R.string.biometric_scan)))
        assertNull(user.preferences["useBiometric"])
    }

    @Test
    fun `I1 the profile edited from the menu is saved on the backend and shown again`() {
        val user = storedUser("5550306")
        menu()
        phone.press("Ada Lovelace")
        phone.follow(MyAccountActivity::class.java)
        // a valid profile shows no error mark, and the phone number under its label
        assertFalse("error" in phone.texts())
        phone.assertShown(string(R.string.phone_number))
        phone.typeOnScreen("Grace", string(R.string.first_name))
        phone.typeOnScreen("94105", string(R.string.zip_code))
        phone.press(string(R.string.save))
        phone.waitUntil { user.firstName == "Grace" && user.zipCode == "94105" }
        assertEquals("Grace", user.firstName)
        assertEquals("94105", user.zipCode)
        assertEquals("Grace", storedUserState()?.firstName)
        // a second save in the same visit reaches the backend too
        phone.typeOnScreen("94107", string(R.string.zip_code))
        phone.press(string(R.string.save))
        phone.waitUntil { user.zipCode == "94107" }
        assertEquals("94107", user.zipCode)
        // back on the menu, the profile opens again with the saved name
        phone.pressBack()
        phone.closeFinished()
        phone.press("Grace Lovelace")
        phone.follow(MyAccountActivity::class.java)
        phone.assertShown("Grace")
    }

    @Test
    fun `I2 the phone number changes with the one-time code sent to the new number`() {
        val user = storedUser("5550307")
        phone.start(MyAccountActivity::class.java)
        phone.press(string(R.string.edit))
        phone.follow(EnterNewPhoneActivity::class.java)
        phone.type("4155550397")
        phone.press(string(R.string.update_number))
        // the confirmation over the screen
        phone.assertShown(string(R.string.your_number_will_be_updated))
        phone.press(string(R.string.update_number))
        phone.waitUntil { user.pendingPhone == "4155550397" }
        assertEquals("4155550397", user.pendingPhone)
        phone.follow(CodeActivity::class.java)
        phone.type(user.otp!!)
        phone.waitUntil { user.phone == "4155550397" }
        assertEquals("4155550397", user.phone)
        assertEquals(user, backend.state.users["4155550397"])
        // the code screen hands its result to the new-number screen, which hands its own to the profile
        phone.returnResult()
        phone.returnResult()
        phone.waitUntil { storedUserState()?.phone == "4155550397" }
        assertEquals("4155550397", storedUserState()?.phone)
        phone.assertShown("Add Payment Method")
    }

    @Test
    fun `I5 the state-privacy deletion request deletes the account once confirmed`() {
        storedUser("5550308")
        phone.start(CaDeleteAccountActivity::class.java)
        phone.press(string(R.string.please_delete_my_data_through_the_app))
        phone.type("delete")
        phone.assertShown(string(R.string.confirm_by_typing_delete))
        phone.type(string(R.string.ca_delete_confirmation_word))
        phone.press(string(R.string.personal_data_deletion_confirmation_checkbox))
        phone.press(string(R.string.submit))
        phone.waitUntil { "5550308" !in backend.state.users && storedUserState() == null }
        assertFalse("5550308" in backend.state.users)
        assertNull(storedUserState())
    }

    @Test
    fun `I6 a partner's page opens from the partner services`() {
        storedUser("5550309")
        phone.start(PartnerServicesActivity::class.java)
        phone.press(string(R.string.chevron_auto_club))
        val page = checkNotNull(phone.nextIntentMatching { it.action == Intent.ACTION_VIEW }) { "no page opened; on screen: ${phone.texts()}" }
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("partner-membership.example", page.data?.host)
    }

    @Test
    fun `I7 the inbox lists the SDK's messages newest first and a read message opens and stays read`() {
        storedUser("5550310")
        val inbox = marketingCloud().inboxMessageManager
        val old = InboxMessage("i7-old", "https://example.com/old", Date(1_000), "Older news")
        val new = InboxMessage("i7-new", "https://example.com/new", Date(2_000), "Newer news")
        inbox.deliver(old)
        inbox.deliver(new)
        val unread = inbox.unreadMessageCount
        phone.start(MessageCenterActivity::class.java)
        val titles = phone.shown("Newer news", "Older news")
        assertTrue(titles.indexOfFirst { "Newer news" in it } < titles.indexOfFirst { "Older news" in it })
        phone.assertShown("${string(R.string.inbox)} ($unread)")
        phone.press("Older news")
        phone.waitUntil { old.read }
        assertTrue(old.read)
        assertEquals(unread - 1, inbox.unreadMessageCount)
        // the message's page opens in the inbox web view, whose app links go to the deep-link screen
        val page = phone.follow(WebContentActivity::class.java)
        val web = views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://example.com/old", shadowOf(web).lastLoadedUrl)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("extramilepay://deeplink/rewards")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(DeepLinkActivity::class.java.name, phone.nextIntent()?.component?.className)
    }

    @Test
    fun `A8 Home asks a returning user for the notification permission, then marketing pushes show and in-app messages wait`() {
        storedUser("5550311")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        // the app from the launcher: the splash opens Home, whose first refresh asks for notifications
        phone.start(StartActivity::class.java)
        val home = phone.follow(HomeActivity::class.java)
        // a first open on this phone: Home's onboarding comes first
        phone.press(string(R.string.close))
        phone.waitUntil { shadowOf(home).lastRequestedPermission != null }
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // the user allows it, and the system answers the request
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val sdk = marketingCloud()
        phone.waitUntil { sdk.pushMessageManager.isPushEnabled }
        assertTrue(sdk.pushMessageManager.isPushEnabled)

        assertTrue(sdk.pushMessageManager.deliver(NotificationMessage("Fuel up", "Double points today", "https://example.com/double", null)))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("com.chevron.extramile/marketing", notification.channelId)
        val opens = shadowOf(notification.contentIntent).savedIntent.data
        assertEquals("inboxmessage", opens?.lastPathSegment)
        assertEquals("https://example.com/double", opens?.getQueryParameter("url"))

        sdk.inAppMessageManager.deliver(InAppMessage("a8-iam"))
        assertFalse("a8-iam" in sdk.inAppMessageManager.shownMessageIds)
        assertTrue("a8-iam" in app.userHelper.preferencesHelper.preferences.getStringSet("SFMC_PENDING_INAPP_MESSAGE_IDS", emptySet())!!)

        // geofence messages need the user's consent and the location permission at all times
        assertFalse(sdk.regionMessageManager.enterRegion(NotificationMessage(null, "A station is near", null, null)))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        phone.start(PrivacySettingsActivity::class.java)
        phone.press(string(R.string.consent_allow_all))
        phone.press(string(R.string.consent_confirm_button))
        assertTrue(sdk.regionMessageManager.enterRegion(NotificationMessage(null, "A station is near", null, null)))
    }

    @Test
    fun `H3 a payment is authorised with the PIN, then from the session, then with the finger`() {
        val paying = Paying(phone, backend.state)
        paying.userAtStation("5550305").preferences["useBiometric"] = true
        signIn("5550305")
        BiometricDevice.enroll()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(Paying.STATION_LATITUDE, Paying.STATION_LONGITUDE)
        val (verified, paid) = backend.state.operations.count { it == "VerifyPin" } to backend.state.payments.size
        val verifications = { backend.state.operations.count { it == "VerifyPin" } - verified }
        // Pay inside on Home, up to Authorize
        fun authorize() {
            phone.press(phone.payButtons().last())
            phone.follow(PayInsideActivity::class.java)
            phone.press(string(R.string.authorize_payment))
        }
        // the user goes back from the code screen to Home
        fun backHome() = repeat(2) { phone.pressBack(); phone.closeFinished() }
        // the PIN that the [pays]th pay carries, once the app has started it on the backend
        fun paidWith(pays: Int) = phone.waitUntil { backend.state.payments.size == paid + pays }.let { backend.state.payments.last()["pinCode"] }
        try {
            // the PIN, once on this device, also keeps it for the finger
            paying.openHome()
            authorize()
            phone.type("1111")
            phone.assertShown(string(R.string.incorrect_pin_try_again_or_reset))
            phone.type(Paying.PIN)
            phone.follow(PayQrActivity::class.java)
            assertEquals(Paying.PIN, paidWith(1))
            assertEquals(2, verifications())
            backHome()

            // the user leaves the app and comes back to pay again: the session still holds the PIN
            phone.leaveAndReturn()
            authorize()
            phone.follow(PayQrActivity::class.java)
            assertEquals(Paying.PIN, paidWith(2))
            assertEquals(2, verifications())
            backHome()

            // six minutes on, the session has forgotten the PIN: the finger unlocks the stored one
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(6))
            authorize()
            assertEquals(Paying.PIN, paidWith(3))
            assertEquals(2, verifications())
        } finally {
            phone.closeAll()
        }
    }
}
