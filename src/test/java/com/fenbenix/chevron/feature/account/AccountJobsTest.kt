package com.fenbenix.chevron.feature.account

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.signInOnScreens
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.home.account.delete.DeleteAccountActivity
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountActivity
import com.fenbenix.chevron.feature.home.account.menu.MenuFragment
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
import com.fenbenix.chevron.windowNodes
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The security, account and settings jobs (H1-H3, I1-I7, A8) from where a user starts them. The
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

    // --- screens ---

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Shows the screen as the system would. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it; AppStart.settle(500) }.get()

    /** Opens the screen that [from] started last; [from] closes first unless it waits for a result. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>, keepFrom: Boolean = false): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        if (!keepFrom) close(from)
        return open(type, intent)
    }

    /** [screen] finishes and hands its result to [to], as the system would. */
    private fun returnResult(screen: Activity, to: Activity) {
        val request = shadowOf(to).nextStartedActivityForResult
        shadowOf(to).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        close(screen)
        AppStart.settle(500)
    }

    private fun close(screen: Activity) {
        screens.filter { it.get() === screen }.forEach { runCatching { it.pause().stop().destroy() }; screens -= it }
    }

    @After
    fun closeOwnScreens() = screens.toList().forEach { close(it.get()) }

    // --- what is on screen ---

    private val SemanticsNode.text: String
        get() = (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ")

    private fun shows(text: String) = windowNodes().any { text in it.text }

    private fun string(id: Int) = app.getString(id)

    /** Presses the newest element that shows [text]. */
    private fun press(text: String) {
        val node = windowNodes().last { text in it.text && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(500)
    }

    /** Types [text] into the newest field on screen ([which] names it by its current text or label). */
    private fun type(text: String, which: String = "") {
        val width = app.resources.displayMetrics.widthPixels
        val fields = windowNodes().filter { SemanticsActions.SetText in it.config && which in it.text }
        // a pager lays out only the page on screen
        val field = fields.lastOrNull { it.boundsInWindow.width > 0 && it.boundsInWindow.left.toInt() in 0 until width } ?: fields.last()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStart.settle(1000)
    }

    /** The switch on the row titled [title]. */
    private fun switch(title: String): SemanticsNode {
        val row = windowNodes().last { title in it.text }.boundsInRoot
        return windowNodes().last { SemanticsProperties.ToggleableState in it.config && it.boundsInRoot.center.y in row.top..row.bottom }
    }

    private fun isOn(title: String) = switch(title).config[SemanticsProperties.ToggleableState] == ToggleableState.On

    private fun flip(title: String) {
        switch(title).config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(1000)
    }

    private fun pressAlertButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        AppStart.settle(1000)
    }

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
    private fun menu(): Pair<HomeActivity, MenuFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        val home = open(HomeActivity::class.java)
        press(string(R.string.close))
        press(string(R.string.home_header_menu))
        repeat(20) { if (!shows("Ada Lovelace")) AppStart.settle(250) }
        return home to home.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().single()
    }

    @Test
    fun `the menu shows the signed-in user and opens their profile, settings, partners and inbox`() {
        storedUser("5550300")
        val (home, _) = menu()
        assertTrue(shows("Ada Lovelace"))
        for ((row, screen) in listOf("Ada Lovelace" to MyAccountActivity::class.java, string(R.string.settings) to SettingsActivity::class.java,
            string(R.string.offers_and_promotions) to PartnerServicesActivity::class.java, string(R.string.inbox) to MessageCenterActivity::class.java)) {
            press(row)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
    }

    // --- jobs ---

    @Test
    fun `I3 a settings toggle is saved on the backend and put back alone when the save fails`() {
        val user = storedUser("5550301")
        open(SettingsActivity::class.java)
        val email = string(R.string.email_messaging)
        val sms = string(R.string.sms_notifications)
        assertFalse(isOn(email))
        flip(email)
        assertTrue(isOn(email))
        assertEquals(true, user.preferences["receiveEmailNewsAndUpdates"])
        assertEquals(true, storedUserState()?.emailNews)

        backend.state.maintenance = true
        flip(sms)
        backend.state.maintenance = false
        assertFalse(isOn(sms))
        assertTrue(isOn(email))
        assertEquals(false, user.preferences["smsNotifications"])
    }

    @Test
    fun `I4 deleting the account from settings removes it on the backend and clears the stored user`() {
        storedUser("5550302")
        val settings = open(SettingsActivity::class.java)
        press(string(R.string.delete_account))
        follow(settings, DeleteAccountActivity::class.java)
        press(string(R.string.delete_account))
        pressAlertButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse("5550302" in backend.state.users)
        assertFalse(app.userHelper.isLoggedIn())
        assertNull(storedUserState())
    }

    @Test
    fun `H1 a new PIN that the rules allow is set on the backend, then biometrics are opted into`() {
        val user = storedUser("5550303")
        BiometricDevice.enroll()
        // as a pay screen opens it for a user without a PIN
        val create = open(CreatePinActivity::class.java)
        type("1234")
        assertTrue(shows(string(R.string.pin_variant_forbidden)))
        type("1357")
        type("1357")
        assertEquals("1357", user.pin)
        val biometric = follow(create, BiometricActivity::class.java, keepFrom = true)
        press(string(R.string.biometric_continue))
        assertEquals(true, user.preferences["useBiometric"])
        assertTrue(storedUserState()!!.pin.isNotBlank())
        returnResult(biometric, create)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertEquals("1357", shadowOf(create).resultIntent.getStringExtra(CreatePinActivity.PIN_EXTRA))
        assertTrue(create.isFinishing)
    }

    @Test
    fun `H2 the PIN changes from settings once the current one is verified, a wrong one is refused, and a forgotten one is reset`() {
        val user = storedUser("4155550304", pin = "2468", onScreens = true)
        val settings = open(SettingsActivity::class.java)
        press(string(R.string.pin_code))
        val edit = follow(settings, EditPinActivity::class.java, keepFrom = true)
        type("1111")
        assertTrue(shows(string(R.string.incorrect_pin_try_again_or_reset)))
        press(string(R.string.ok))
        type("2468")
        type("3579")
        type("3579")
        assertEquals("3579", user.pin)
        close(edit)

        press(string(R.string.pin_code))
        val reset = follow(settings, EditPinActivity::class.java)
        press(string(R.string.reset_pin))
        press(string(R.string.reset))
        type("1357")
        type("1357")
        assertEquals("1357", user.pin)
        assertTrue(reset.isFinishing)
        assertEquals(listOf("VerifyPin", "VerifyPin", "ChangePin", "ResetPin", "SetPin"),
            backend.state.operations.filter { it in setOf("VerifyPin", "ChangePin", "ResetPin", "SetPin") }.takeLast(5))
    }

    @Test
    fun `I3 on a phone without biometrics the biometric switch stays off and asks to enrol a finger`() {
        val user = storedUser("5550312")
        open(SettingsActivity::class.java)
        // a switch shown on (the phone has the hardware) goes off; one that is off asks for a finger
        flip(string(R.string.biometric_scan))
        assertFalse(isOn(string(R.string.biometric_scan)))
        flip(string(R.string.biometric_scan))
        assertFalse(isOn(string(R.string.biometric_scan)))
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(string(R.string.biometric_alert_msg), alert.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
        assertNull(user.preferences["useBiometric"])
    }

    @Test
    fun `I1 the profile edited from the menu is saved on the backend and shown again`() {
        val user = storedUser("5550306")
        val (home, _) = menu()
        press("Ada Lovelace")
        val account = follow(home, MyAccountActivity::class.java)
        type("Grace", which = "Ada")
        type("94105", which = string(R.string.zip_code))
        press(string(R.string.save))
        assertEquals("Grace", user.firstName)
        assertEquals("94105", user.zipCode)
        assertEquals("Grace", storedUserState()?.firstName)
        close(account)
        open(MyAccountActivity::class.java)
        assertTrue(shows("Grace"))
    }

    @Test
    fun `I2 the phone number changes with the one-time code sent to the new number`() {
        val user = storedUser("5550307")
        val account = open(MyAccountActivity::class.java)
        press(string(R.string.edit))
        val newPhone = follow(account, EnterNewPhoneActivity::class.java, keepFrom = true)
        type("4155550397")
        press(string(R.string.update_number))
        press(string(R.string.update_number))
        assertEquals("4155550397", user.pendingPhone)
        val code = follow(newPhone, CodeActivity::class.java, keepFrom = true)
        type(user.otp!!)
        assertEquals("4155550397", user.phone)
        assertEquals(user, backend.state.users["4155550397"])
        returnResult(code, newPhone)
        returnResult(newPhone, account)
        assertEquals("4155550397", storedUserState()?.phone)
        assertTrue(shows("Add Payment Method"))
    }

    @Test
    fun `I5 the state-privacy deletion request deletes the account once confirmed`() {
        storedUser("5550308")
        open(CaDeleteAccountActivity::class.java)
        press(string(R.string.please_delete_my_data_through_the_app))
        type("delete")
        assertTrue(shows(string(R.string.confirm_by_typing_delete)))
        type(string(R.string.ca_delete_confirmation_word))
        press(string(R.string.personal_data_deletion_confirmation_checkbox))
        press(string(R.string.submit))
        assertFalse("5550308" in backend.state.users)
        assertNull(storedUserState())
    }

    @Test
    fun `I6 a partner's page opens from the partner services`() {
        storedUser("5550309")
        val partners = open(PartnerServicesActivity::class.java)
        press(string(R.string.chevron_auto_club))
        val page = shadowOf(partners).nextStartedActivity ?: shadowOf(app).nextStartedActivity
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
        val center = open(MessageCenterActivity::class.java)
        val titles = windowNodes().map { it.text }
        assertTrue(titles.indexOfFirst { "Newer news" in it } < titles.indexOfFirst { "Older news" in it })
        assertTrue(shows("${string(R.string.inbox)} ($unread)"))
        press("Older news")
        assertTrue(old.read)
        assertEquals(unread - 1, inbox.unreadMessageCount)
        // the message's page opens in the inbox web view, whose app links go to the deep-link screen
        val page = follow(center, WebContentActivity::class.java, keepFrom = true)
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
        assertEquals(DeepLinkActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    @Test
    fun `A8 Home asks a returning user for the notification permission, then marketing pushes show and in-app messages wait`() {
        storedUser("5550311")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        // the app from the launcher: the splash opens Home, whose first refresh asks for notifications
        val splash = open(StartActivity::class.java)
        AppStart.settle(4000)
        val home = follow(splash, HomeActivity::class.java)
        // a first open on this phone: Home's onboarding comes first
        press(string(R.string.close))
        repeat(25) { if (shadowOf(home).lastRequestedPermission == null) AppStart.settle(200) }
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // the user allows it, and the system answers the request
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppStart.settle(500)
        val sdk = marketingCloud()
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
        close(home)
        open(PrivacySettingsActivity::class.java)
        press(string(R.string.consent_allow_all))
        press(string(R.string.consent_confirm_button))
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
