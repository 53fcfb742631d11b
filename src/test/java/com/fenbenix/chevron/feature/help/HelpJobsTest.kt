package com.fenbenix.chevron.feature.help

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.chat.ChatApi
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.feature.home.account.help.HelpSupportActivity
import com.fenbenix.chevron.feature.home.account.help.chat.ChatActivity
import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactReplyDialog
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
import com.fenbenix.chevron.views
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.salesforce.android.chat.core.model.ChatSessionState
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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import util.DebugHelper

/**
 * Base of the help area's job tests: frames run, and screens started from an intent are closed
 * after each test.
 */
abstract class HelpAreaTest : RunningAppTest() {
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun runFrames() = ShadowChoreographer.setPaused(false)

    @After
    fun closeStarted() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        AppStart.closeAll()
    }

    /** Starts the screen that [intent] names, as the system would. */
    protected fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { started += it }.get().also { AppStart.settle(300) }
    }

    protected fun <T : Activity> start(type: Class<T>): T = start(Intent(app, type))

    protected fun close(activity: Activity) {
        started.firstOrNull { it.get() === activity }?.let { runCatching { it.pause().stop().destroy() }; started.remove(it) }
    }

    protected fun next(): Intent = shadowOf(app).nextStartedActivity

    protected fun Activity.text(text: String) = views(window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }

    protected fun FragmentActivity.fragments(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
        return all(supportFragmentManager.fragments)
    }

    /** Runs the app for about [millis]. */
    protected open fun settle(millis: Long) = AppStart.settle(millis)

    /** Runs the app until [done] holds, for 15 s at most. */
    protected fun waitFor(done: () -> Boolean) {
        for (step in 1..75) if (done()) return else settle(200)
    }

    // Compose screens as accessibility services see and press them: each element of each window with its texts.

    private fun nodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().let { windows ->
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }
    }.flatMap { views(it).filterIsInstance<RootForTest>().toList() }.onEach { it.measureAndLayoutForTest() }.flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
    }

    private val SemanticsNode.texts
        get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    protected fun shows(text: String) = nodes().any { text in it.texts }

    /** Whether the element that shows [text] takes input. */
    protected fun isEnabled(text: String) = SemanticsProperties.Disabled !in nodes().first { text in it.texts }.config

    /** Presses the newest element that shows [text], once it shows. */
    protected fun press(text: String) {
        fun find() = nodes().lastOrNull { text in it.texts && SemanticsActions.OnClick in it.config }
        waitFor { find() != null }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }
}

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

/** The help and support jobs J1-J8 and the debug menu K2, as a user starts them. */
class HelpJobsTest : HelpAreaTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun resetSettings() {
        FirebaseRemoteConfig.getInstance().apply { setFetchedValues(emptyMap()); activate() }
        System.clearProperty(ChatApi.CHAT_ENDPOINT_PROPERTY)
        System.clearProperty(DebugHelper.ALTERNATE_ENDPOINT_PROPERTY)
    }

    /** The rule's clock runs the frames of the Compose screens: it moves on with the app. */
    override fun settle(millis: Long) {
        compose.mainClock.advanceTimeBy(millis)
        AppStart.settle(millis)
    }

    /** Home as a signed-in user opens it, once its header shows. */
    private fun openHome(): HomeActivity =
        AppStart.open(HomeActivity::class.java).also { waitFor { shows(app.getString(R.string.home_header_menu)) } }

    /** Home's menu (its header's Menu button), then the menu's [row]: the screen that opens, with Home closed. */
    private fun <T : Activity> fromMenu(row: String): T {
        press(app.getString(R.string.home_header_menu))
        press(row)
        val intent = next()
        AppStart.closeAll()
        return start(intent)
    }

    /** Remote config turns the support chatbot off: contact us opens the contact form. */
    private fun chatBot(enabled: Boolean, triggers: String = "") = FirebaseRemoteConfig.getInstance().run {
        setFetchedValues(mapOf("chat_bot_enabled" to enabled, "chat_bot_contact_us_flow_triggers" to triggers))
        activate()
    }

    @Test
    fun `J1 the menu's Help opens the hub, whose entries open the FAQ, terms, privacy, tutorial and contact screens`() {
        signIn("5550200")
        chatBot(false)
        val hub = run { openHome(); fromMenu<HelpSupportActivity>(app.getString(R.string.help)) }
        // the entries, the signed-in user's California policy among them, and the version line
        val shown = views(hub.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()
        val entries = listOf(R.string.tutorial, R.string.faq, R.string.contact_us, R.string.terms_and_conditions, R.string.privacy_policy, R.string.ca_privacy_policy)
        assertTrue(shown.containsAll(entries.map(hub::getString)))
        assertTrue(shown.any { it.startsWith("App version ") })

        fun open(entry: Int): Intent = hub.text(hub.getString(entry)).performClick().let { next() }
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
        chatBot(false)
        // Home, once its onboarding is closed, refreshes around the device
        openHome()
        val refreshes = backend.state.operations.count { it == "GetLocalHomeInfo" }
        press(app.getString(R.string.close))
        waitFor { backend.state.operations.count { it == "GetLocalHomeInfo" } > refreshes }
        val hub = fromMenu<HelpSupportActivity>(app.getString(R.string.help))
        hub.text(hub.getString(R.string.contact_us)).performClick()
        val contact = start<ContactActivity>(next())
        contact.text(contact.getString(R.string.payment_help)).performClick()
        AppStart.settle(500)

        assertTrue(views(contact.window.decorView).filterIsInstance<TextView>().any { it.text.toString() == "10 Fuel Way" })
        val message = views(contact.window.decorView).filterIsInstance<EditText>().single()
        val send = contact.text(contact.getString(R.string.send))
        assertFalse(send.isEnabled)
        message.setText("I was charged twice")
        AppStart.settle(300)
        assertTrue(send.isEnabled)
        send.performClick()
        AppStart.settle(300)
        val dialog = contact.fragments().filterIsInstance<ContactReplyDialog>().single()
        dialog.requireView().requireViewById<View>(R.id.tv_reply_contact).performClick()
        AppStart.settle(500)
        contact.requireViewById<EditText>(R.id.et_reply_contact).setText("me@example.com")
        contact.requireViewById<View>(R.id.btn_reply_send).performClick()
        AppStart.settle(2000)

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
        val topics = start(ContactTopicActivity::class.java)
        compose.onNodeWithText(topics.getString(R.string.payment_help)).performClick()
        val intent = next()
        close(topics)
        val form = start<ContactUsActivity>(intent)

        compose.onNode(hasClickAction() and hasAnySibling(hasText(form.getString(R.string.contact_us_add_photo_title)))).performClick()
        val photo = File(form.cacheDir, "receipt.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(form).nextStartedActivityForResult.let {
            shadowOf(form).receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        compose.onNode(hasSetTextAction()).performTextInput("The pump took my card")
        compose.onNodeWithText(form.getString(R.string.submit)).performClick()
        compose.onNodeWithText(form.getString(R.string.contact_by_email)).performClick()
        shadowOf(form).nextStartedActivityForResult.let {
            assertEquals(EnterContactInfoActivity::class.java.name, it.intent.component?.className)
            shadowOf(form).receiveResult(it.intent, Activity.RESULT_OK,
                Intent().putExtra("CHANNEL", it.intent.getSerializableExtra("CHANNEL")).putExtra("CONTACT_INFO", "me@example.com"))
        }
        AppStart.settle(3000)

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
        chatBot(false)
        val hub = start(HelpSupportActivity::class.java)
        hub.requireViewById<View>(R.id.tv_contact).performClick()
        val contact = start<ContactActivity>(next())
        contact.text(contact.getString(R.string.chevron_techron_advantage_account)).performClick()
        val call = start<CallSynchronyActivity>(next())
        call.requireViewById<View>(R.id.btn_find_nearest_station).performClick()

        val dial = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + call.getString(R.string.plcc_support_phone), dial.data.toString())
    }

    @Test
    fun `J5 the support chatbot greets the user and answers each message`() {
        signIn("5550205")
        System.setProperty(ChatApi.CHAT_ENDPOINT_PROPERTY, backend.state.help.host.url)
        start(ChatActivity::class.java)
        AppStart.settle(2000)
        compose.onNodeWithText("How can I help you today?", substring = true).assertExists()

        compose.onNode(hasSetTextAction()).performTextInput("Where is my receipt?")
        compose.onNode(hasSetTextAction()).performImeAction()
        AppStart.settle(2000)

        assertEquals("Where is my receipt?", backend.state.help.chatPosts.last().get("text").asString)
        compose.onNodeWithText("Where is my receipt?").assertExists()
        compose.onNodeWithText("You asked about \"Where is my receipt?\"", substring = true).assertExists()
    }

    @Test
    fun `J6 with the SDK chat on, contact us starts a session whose trigger words hand over to the contact form`() {
        chatBot(true, "talk to a person, agent")
        val hub = start(HelpSupportActivity::class.java)
        hub.requireViewById<View>(R.id.tv_contact).performClick()
        AppStart.settle(500)
        val session = hub.supportChat.chatUiClient!!
        assertEquals(ChatSessionState.InQueue, session.currentSessionState)

        session.sendMessage("how do I earn points")
        assertNull(shadowOf(app).nextStartedActivity)
        session.sendMessage("person")

        assertEquals(ContactActivity::class.java.name, next().component?.className)
        assertEquals(ChatSessionState.Disconnected, session.currentSessionState)
        assertNull(hub.supportChat.chatUiClient)
    }

    @Test
    fun `J7 the tutorial opens from the hub in tutorial mode, and how it works closes by its back button`() {
        val hub = start(HelpSupportActivity::class.java)
        hub.requireViewById<View>(R.id.tv_tutorial).performClick()
        val intent = next()
        close(hub)
        val tutorial = start<OnboardingActivity>(intent)
        compose.onNodeWithContentDescription(tutorial.getString(R.string.back)).performClick()
        assertTrue(tutorial.isFinishing)
        close(tutorial)

        val howItWorks = start<HowItWorksActivity>(Intent(app, HowItWorksActivity::class.java).putExtra(HowItWorksActivity.TYPE_KEY, HowItWorksType.FUEL_UP))
        compose.onNodeWithText(howItWorks.getString(R.string.how_to_fuel_up)).assertExists()
        compose.onNodeWithContentDescription(howItWorks.getString(R.string.back)).performClick()
        assertTrue(howItWorks.isFinishing)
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
        val inbox = fromMenu<MessageCenterActivity>(app.getString(R.string.inbox))
        press("Welcome to your rewards")
        val page = next()
        close(inbox)
        start<WebContentActivity>(page)

        assertEquals(listOf("/inbox/welcome.html"), backend.state.help.served)
    }

    @Test
    fun `K2 the debug menu switches the endpoint setting, posts a test notification and opens the offers info`() {
        val alternate = "http://127.0.0.1:9/graphql"
        System.setProperty(DebugHelper.ALTERNATE_ENDPOINT_PROPERTY, alternate)
        val debug = start(DebugMenuActivity::class.java)
        compose.onNodeWithText(backend.url).assertExists()

        compose.onNodeWithText("Introduce device").performClick()
        assertEquals(alternate, app.userHelper.preferencesHelper.preferences.getString(NetworkClientProvider.BACKEND_ENDPOINT_KEY, null))
        compose.onNodeWithText("Show test notification").performClick()
        val posted = shadowOf(debug.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(DebugHelper.TEST_NOTIFICATION_TEXT, shadowOf(posted).contentText)
        compose.onNodeWithText("Altria offers info").performClick()
        assertEquals(DebugAltriaActivity::class.java.name, next().component?.className)
    }
}
