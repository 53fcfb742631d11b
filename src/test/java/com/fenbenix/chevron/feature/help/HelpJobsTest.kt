package com.fenbenix.chevron.feature.help

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.chat.ChatApi
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.feature.home.account.help.HelpSupportActivity
import com.fenbenix.chevron.feature.home.account.help.chat.ChatActivity
import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoActivity
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.home.account.help.debug.DebugMenuActivity
import com.fenbenix.chevron.feature.home.account.help.debug.altria.DebugAltriaActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import java.io.File
import java.net.URI
import java.net.URL
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import util.DebugHelper

/**
 * The system WebView's engine as the host has it: loading a page asks the page's server for it
 * (Robolectric's WebView only records the URL).
 */
@Implements(WebView::class)
class WebViewEngine : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (url.startsWith("http")) runCatching { URL(url).openStream().use { it.readBytes() } }
    }
}

/** The help and support jobs and the debug menu, as a user starts them. */
class HelpJobsTest : RunningAppTest() {
    @After
    fun resetSettings() {
        FirebaseRemoteConfig.getInstance().apply { setFetchedValues(emptyMap()); activate() }
        System.clearProperty(ChatApi.CHAT_ENDPOINT_PROPERTY)
        System.clearProperty(DebugHelper.ALTERNATE_ENDPOINT_PROPERTY)
    }

    /** Home as a signed-in user opens it, once its header's Menu button shows. */
    private fun openHome(): HomeActivity =
        phone.start(HomeActivity::class.java).also { phone.shown(app.getString(R.string.home_header_menu)) }

    /** Home's menu (its header's Menu button), then the menu's [row]: the screen of [type] that opens. */
    private fun <T : Activity> fromMenu(row: String, type: Class<T>): T {
        phone.press(app.getString(R.string.home_header_menu))
        phone.press(row)
        return phone.follow(type)
    }

    /** Remote config's fetched [values], activated, as the console publishes them. */
    private fun remoteConfig(vararg values: Pair<String, Any>) = FirebaseRemoteConfig.getInstance().run {
        setFetchedValues(mapOf(*values))
        activate()
    }

    /** Remote config turns the support chatbot off: contact us opens the contact form. */
    private fun chatBotOff() = remoteConfig("chat_bot_enabled" to false)

    /** The result that a screen started for its result hands back, once it is started: the system's picker or another of the app's screens. */
    private fun startedForResult(screen: Activity): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        phone.waitUntil { started = shadowOf(screen).nextStartedActivityForResult; started != null }
        return checkNotNull(started) { "${screen.javaClass.simpleName} started nothing for a result" }
    }

    @Test
    fun `J1 the menu's Help opens the hub, whose entries open the FAQ, terms, privacy, tutorial and contact screens`() {
        signIn("5550200")
        chatBotOff()
        openHome()
        val hub = fromMenu(app.getString(R.string.help), HelpSupportActivity::class.java)
        // the entries, the signed-in user's California policy among them, and the version line
        val entries = listOf(R.string.tutorial, R.string.faq, R.string.contact_us, R.string.terms_and_conditions, R.string.privacy_policy, R.string.ca_privacy_policy)
            .map(hub::getString)
        val shown = phone.shown(*entries.toTypedArray(), "App version ")
        assertTrue(shown.containsAll(entries))
        assertTrue(shown.any { it.startsWith("App version ") })

        fun open(entry: Int): Intent = phone.press(hub.getString(entry)).let { phone.nextIntentMatching { true }!! }
        fun page(intent: Intent) = (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).data.toString()
        assertTrue(page(open(R.string.faq)).endsWith("/mobile-app-faqs.html"))
        assertTrue(page(open(R.string.terms_and_conditions)).endsWith("/terms.html"))
        assertTrue(page(open(R.string.privacy_policy)).endsWith("/privacy.html"))
        open(R.string.tutorial).let {
            assertEquals(OnboardingActivity::class.java.name, it.component?.className)
            assertTrue(it.getBooleanExtra("TUTORIAL_MODE_KEY", false))
        }
        assertEquals(ContactActivity::class.java.name, open(R.string.contact_us).component?.className)
    }

    @Test
    fun `J2 the contact form from the menu takes the nearest station and sends the typed message with the reply address`() {
        backend.state.stores.clear()
        backend.state.stores += BackendState.Store("201", "Chevron", "10 Fuel Way", "San Francisco", 37.7750, -122.4195)
        backend.state.stores += BackendState.Store("202", "Chevron", "500 Castro St", "San Francisco", 37.7610, -122.4350)
        backend.state.user("5550201").apply { firstName = "Ann"; lastName = "Lee" }
        signIn("5550201")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        moveDevice(37.7749, -122.4194)
        chatBotOff()
        // Home, once its onboarding is closed, refreshes around the device
        openHome()
        val refreshes = backend.state.operations.count { it == "GetLocalHomeInfo" }
        phone.press(app.getString(R.string.close))
        phone.waitUntil { backend.state.operations.count { it == "GetLocalHomeInfo" } > refreshes }
        val hub = fromMenu(app.getString(R.string.help), HelpSupportActivity::class.java)
        phone.press(hub.getString(R.string.contact_us))
        val contact = phone.follow(ContactActivity::class.java)
        phone.press(contact.getString(R.string.payment_help))

        assertTrue("10 Fuel Way" in phone.shown("10 Fuel Way"))
        val send = contact.getString(R.string.send)
        assertFalse(phone.isEnabled(send))
        phone.typeInto(contact.getString(R.string.your_message), "I was charged twice")
        assertTrue(phone.waitUntil { phone.isEnabled(send) })
        val sentBefore = backend.state.help.contacts.size
        phone.press(send)
        phone.press(contact.getString(R.string.reply_by_contact))
        phone.typeInto(contact.getString(R.string.reply_contact_hint), "me@example.com")
        phone.press(send)
        phone.waitUntil { backend.state.help.contacts.size > sentBefore && contact.isFinishing }

        val sent = backend.state.help.contacts.last()
        assertEquals("me@example.com", sent["email"])
        assertEquals("Payment", sent["aboutType"])
        assertEquals("201", sent["stationId"])
        assertTrue((sent["comment"] as String).endsWith("I was charged twice"))
        assertEquals("5550201", sent["sender"])
        assertEquals(contact.getString(R.string.send_msg_success), ShadowToast.getTextOfLatestToast())
        assertTrue(contact.isFinishing)
    }

    @Test
    fun `J3 the newer contact form uploads its photo where the backend says and sends it with the message`() {
        signIn("5550202")
        val topics = phone.start(ContactTopicActivity::class.java)
        phone.press(topics.getString(R.string.payment_help))
        val form = phone.follow(ContactUsActivity::class.java)

        phone.pressBeside(form.getString(R.string.contact_us_add_photo_title))
        val photo = File(form.cacheDir, "receipt.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        startedForResult(form).let { shadowOf(form).receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
        phone.type("The pump took my card")
        phone.press(form.getString(R.string.submit))
        phone.press(form.getString(R.string.contact_by_email))
        val sentBefore = backend.state.help.contacts.size
        startedForResult(form).let {
            assertEquals(EnterContactInfoActivity::class.java.name, it.intent.component?.className)
            shadowOf(form).receiveResult(it.intent, Activity.RESULT_OK,
                Intent().putExtra("CHANNEL", it.intent.getSerializableExtra("CHANNEL")).putExtra("CONTACT_INFO", "me@example.com"))
        }
        phone.waitUntil { backend.state.help.contacts.size > sentBefore }

        val sent = backend.state.help.contacts.last()
        assertEquals("me@example.com", sent["email"])
        assertEquals("Payment", sent["aboutType"])
        assertTrue((sent["comment"] as String).endsWith("The pump took my card"))
        val imageUrl = (sent["imageUrls"] as List<*>).single() as String
        val upload = backend.state.help.host.uploads.getValue(URI(imageUrl).path)
        assertEquals("BlockBlob", upload.headers["x-ms-blob-type"])
        assertTrue(upload.bytes.isNotEmpty())
    }

    @Test
    fun `J4 the card account topic calls the card issuer`() {
        chatBotOff()
        val hub = phone.start(HelpSupportActivity::class.java)
        phone.press(hub.getString(R.string.contact_us))
        val contact = phone.follow(ContactActivity::class.java)
        phone.press(contact.getString(R.string.chevron_techron_advantage_account))
        val call = phone.follow(CallSynchronyActivity::class.java)
        phone.press(call.getString(R.string.call_synchrony))

        val dial = phone.nextIntentMatching { true }!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + call.getString(R.string.plcc_support_phone), dial.data.toString())
    }

    @Test
    fun `J5 the support chatbot greets the user and answers each message`() {
        signIn("5550205")
        System.setProperty(ChatApi.CHAT_ENDPOINT_PROPERTY, backend.state.help.host.url)
        phone.start(ChatActivity::class.java)
        // the greeting comes in one batch with the members joining, and carries the bot's card of topics
        phone.assertShown("How can I help you today?", "Popular topics", "Receipts")

        phone.type("Where is my receipt?")
        phone.pressImeAction()
        phone.waitUntil { backend.state.help.chatPosts.lastOrNull()?.get("text")?.asString == "Where is my receipt?" }

        assertEquals("Where is my receipt?", backend.state.help.chatPosts.last().get("text").asString)
        phone.assertShown("Where is my receipt?", "You asked about \"Where is my receipt?\"")
    }

    @Test
    fun `J6 with the app's defaults, contact us opens the SDK's chat, whose trigger words hand over to the contact form`() {
        remoteConfig("chat_bot_contact_us_flow_triggers" to "talk to a person, agent")
        val hub = phone.start(HelpSupportActivity::class.java)
        phone.press(hub.getString(R.string.contact_us))
        phone.assertShown("Waiting for an agent")

        phone.typeInto("Type a message", "how do I earn points")
        phone.press("Send")
        assertNull(phone.nextIntent(seconds = 0))
        phone.assertShown("Waiting for an agent")
        phone.typeInto("Type a message", "can I talk to a person")
        phone.press("Send")

        phone.follow(ContactActivity::class.java)
        assertTrue(phone.texts().none { "Waiting for an agent" in it })
    }

    @Test
    fun `J7 the tutorial opens from the hub in tutorial mode, and how it works closes by its back button`() {
        val hub = phone.start(HelpSupportActivity::class.java)
        phone.press(hub.getString(R.string.tutorial))
        val tutorial = phone.follow(OnboardingActivity::class.java)
        phone.press(tutorial.getString(R.string.back))
        assertTrue(phone.waitUntil { tutorial.isFinishing })
        phone.closeFinished()

        val howItWorks = phone.start(HowItWorksActivity::class.java, Intent(app, HowItWorksActivity::class.java).putExtra(HowItWorksActivity.TYPE_KEY, HowItWorksType.FUEL_UP))
        phone.assertShown(howItWorks.getString(R.string.how_to_fuel_up))
        phone.press(howItWorks.getString(R.string.back))
        assertTrue(phone.waitUntil { howItWorks.isFinishing })
    }

    @Test
    @Config(shadows = [WebViewEngine::class])
    fun `J8 an inbox message from the menu opens its page, which the page's host serves to the web view`() {
        signIn("5550208")
        backend.state.help.pages["/inbox/welcome.html"] = "<html><body>Welcome to your rewards</body></html>"
        var sdk: PushModuleInterface? = null
        SFMCSdk.requestSdk { it.mp { module -> sdk = module } }
        sdk!!.inboxMessageManager.deliver(InboxMessage("j8", "${backend.state.help.host.url}/inbox/welcome.html", Date(), "Welcome to your rewards"))
        openHome()
        fromMenu(app.getString(R.string.inbox), MessageCenterActivity::class.java)
        phone.press("Welcome to your rewards")
        phone.follow(WebContentActivity::class.java)
        phone.waitUntil { backend.state.help.served.isNotEmpty() }

        assertEquals(listOf("/inbox/welcome.html"), backend.state.help.served)
    }

    @Test
    fun `K2 the debug menu switches the endpoint setting, posts a test notification and opens the offers info`() {
        val alternate = "http://127.0.0.1:9/graphql"
        System.setProperty(DebugHelper.ALTERNATE_ENDPOINT_PROPERTY, alternate)
        val debug = phone.start(DebugMenuActivity::class.java)
        phone.assertShown(backend.url)

        phone.press("Introduce device")
        val preferences = app.userHelper.preferencesHelper.preferences
        phone.waitUntil { preferences.getString(NetworkClientProvider.BACKEND_ENDPOINT_KEY, null) == alternate }
        assertEquals(alternate, preferences.getString(NetworkClientProvider.BACKEND_ENDPOINT_KEY, null))
        phone.press("Show test notification")
        val notifications = shadowOf(debug.getSystemService(NotificationManager::class.java))
        phone.waitUntil { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        assertEquals(DebugHelper.TEST_NOTIFICATION_TEXT, shadowOf(posted).contentText)
        phone.press("Altria offers info")
        assertEquals(DebugAltriaActivity::class.java.name, phone.nextIntent()?.component?.className)
    }
}
