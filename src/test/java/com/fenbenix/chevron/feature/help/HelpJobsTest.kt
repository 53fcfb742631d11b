package com.fenbenix.chevron.feature.help

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.chat.ChatApi
import com.fenbenix.chevron.data.StationsHolder
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.databinding.ActHelpSupportBinding
import com.fenbenix.chevron.databinding.FrgContactBinding
import com.fenbenix.chevron.feature.home.account.help.HelpSupportActivity
import com.fenbenix.chevron.feature.home.account.help.chat.ChatActivity
import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactFragment
import com.fenbenix.chevron.feature.home.account.help.contact.ContactReplyDialog
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoActivity
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.home.account.help.debug.DebugMenuActivity
import com.fenbenix.chevron.feature.home.account.help.debug.altria.DebugAltriaActivity
import com.fenbenix.chevron.feature.home.account.menu.MenuFragment
import com.fenbenix.chevron.feature.home.account.menu.MenuInteraction
import com.fenbenix.chevron.feature.home.account.menu.MenuInteractionHandler
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksType
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.core.utils.CoreAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.salesforce.android.chat.core.model.ChatSessionState
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import util.DebugHelper

/**
 * Base of the help area's job tests: frames run (no screen here has an endless animation), and
 * screens started from an intent are closed after each test.
 */
abstract class HelpAreaTest : RunningAppTest() {
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun runFrames() = ShadowChoreographer.setPaused(false)

    @After
    fun closeStarted() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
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

    protected fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    protected fun Activity.text(text: String) = views(window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }

    protected fun FragmentActivity.fragments(): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
        return all(supportFragmentManager.fragments)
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
        StationsHolder.nearestStation = null
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).run {
            if (currentState.isAtLeast(Lifecycle.State.STARTED)) currentState = Lifecycle.State.CREATED
        }
    }

    @Test
    fun `the menu's help entry opens the help hub, bound to its model`() {
        signIn("5550200")
        ShadowChoreographer.setPaused(true)
        val home = AppStart.open(HomeActivity::class.java)
        home.openProfile()
        AppStart.settle(1000)
        val menu = home.fragments().filterIsInstance<MenuFragment>().single()
        MenuInteractionHandler(menu, 0)(MenuInteraction.Help)
        val hub = start<HelpSupportActivity>(next())

        val binding = DataBindingUtil.findBinding<ActHelpSupportBinding>(hub.requireViewById(R.id.tv_faq))!!
        assertSame(hub.viewModel, binding.model)
        // the signed-in user's row shows, and the version line is filled in
        assertEquals(View.VISIBLE, binding.optionalTextView.visibility)
        assertTrue(views(binding.root).filterIsInstance<TextView>().any { it.text.startsWith("App version ") })
    }

    /** Remote config turns the support chatbot off: contact us opens the contact form. */
    private fun chatBot(enabled: Boolean, triggers: String = "") = FirebaseRemoteConfig.getInstance().run {
        setFetchedValues(mapOf("chat_bot_enabled" to enabled, "chat_bot_contact_us_flow_triggers" to triggers))
        activate()
    }

    @Test
    fun `J1 the hub's entries open the FAQ, terms, privacy, tutorial and contact screens`() {
        chatBot(false)
        val hub = start(HelpSupportActivity::class.java)
        app.userHelper.preferencesHelper.preferences.edit().putString("TERMS_URL_KEY", "https://legal.example/terms").apply()
        fun open(id: Int): Intent = hub.requireViewById<View>(id).performClick().let { next() }
        fun page(intent: Intent) = (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).data.toString()

        assertTrue(page(open(R.id.tv_faq)).endsWith("/mobile-app-faqs.html"))
        assertEquals("https://legal.example/terms", page(open(R.id.tv_terms_condition)))
        assertTrue(page(open(R.id.tv_privacy_policy)).endsWith("/privacy.html"))
        open(R.id.tv_tutorial).let {
            assertEquals(OnboardingActivity::class.java.name, it.component?.className)
            assertTrue(it.getBooleanExtra("TUTORIAL_MODE_KEY", false))
        }
        assertEquals(ContactActivity::class.java.name, open(R.id.tv_contact).component?.className)
    }

    @Test
    fun `J2 the older contact form sends the message with the reply address`() {
        signIn("5550201")
        StationsHolder.nearestStation = Store.STUB
        chatBot(false)
        val hub = start(HelpSupportActivity::class.java)
        hub.requireViewById<View>(R.id.tv_contact).performClick()
        val contact = start<ContactActivity>(next())
        contact.text(contact.getString(R.string.payment_help)).performClick()
        AppStart.settle(500)

        val form = contact.fragments().filterIsInstance<ContactFragment>().single()
        val binding = DataBindingUtil.getBinding<FrgContactBinding>(form.requireView())!!
        assertEquals(contact.getString(R.string.payment_help), binding.messageText.text.toString())
        binding.editText.setText("I was charged twice")
        AppStart.settle(300)
        binding.button.performClick()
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
        assertEquals(Store.STUB.id, sent["stationId"])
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

        // The app is in the foreground. Robolectric creates no content providers, so androidx.startup's
        // provider, which drives the process lifecycle on a device, does not run here.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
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
        assertTrue(tutorial.viewModel.helpMode)
        compose.onNodeWithContentDescription(tutorial.getString(R.string.back)).performClick()
        assertTrue(tutorial.isFinishing)
        close(tutorial)

        val howItWorks = start<HowItWorksActivity>(Intent(app, HowItWorksActivity::class.java).putExtra(HowItWorksActivity.TYPE_KEY, HowItWorksType.FUEL_UP))
        compose.onNodeWithText(howItWorks.getString(R.string.how_to_fuel_up)).assertExists()
        compose.onNodeWithContentDescription(howItWorks.getString(R.string.back)).performClick()
        assertTrue(howItWorks.isFinishing)
    }

    @Test
    fun `J8 web content loads an inbox item's page and hands the bank link's account back`() {
        val page = "${backend.state.help.host.url}/inbox/welcome.html"
        val inbox = start<WebContentActivity>(Intent(app, WebContentActivity::class.java).putExtras(
            WebContentActivity.createArguments(page, CoreAnalytics.ScreenData("inboxItemDetails", "inbox"), R.string.empty, WebContentFlowType.INBOX)))
        AppStart.settle(500)
        assertEquals(page, shadowOf(views(inbox.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)
        close(inbox)

        val bank = start<WebContentActivity>(Intent(app, WebContentActivity::class.java).putExtras(
            WebContentActivity.createArguments("https://bank.example/link", CoreAnalytics.ScreenData("ach", "wallet"), R.string.empty, WebContentFlowType.ACH)))
        AppStart.settle(500)
        val web = views(bank.window.decorView).filterIsInstance<WebView>().single()
        val done = Uri.parse("https://bank.example/done?userPaymentSourceId=pm-42")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = done
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        assertEquals(Activity.RESULT_OK, shadowOf(bank).resultCode)
        assertEquals("pm-42", shadowOf(bank).resultIntent.getStringExtra("ACH_SOURCE_ID"))
        assertTrue(bank.isFinishing)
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
