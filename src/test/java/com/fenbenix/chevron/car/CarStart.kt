package com.fenbenix.chevron.car

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.versioning.CarAppApiLevels
import androidx.car.app.Screen
import androidx.car.app.serialization.Bundleable
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.LongMessageTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.GridItem
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.car.app.model.signin.InputSignInMethod
import androidx.car.app.model.signin.SignInTemplate
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.car.service.ChevronCarService
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The car host, as androidx.car.app:app-testing plays it: it binds ChevronCarService, has it create
 * its session on a test car context, brings the session up (which shows its first screen) and asks
 * the top screen for its template, as a car's head unit would.
 */
class CarHost(app: Application) {
    val service: ChevronCarService = Robolectric.buildService(ChevronCarService::class.java).create().get()
    val carContext: TestCarContext = TestCarContext.createCarContext(app).apply {
        // the handshake a head unit completes before it binds: its package and the newest API level
        updateHandshakeInfo(HandshakeInfo(app.packageName, CarAppApiLevels.getLatest()))
    }
    val session = SessionController(service.onCreateSession(), carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
    val screens: TestScreenManager get() = carContext.getCarService(TestScreenManager::class.java)
    val top: Screen get() = screens.top

    /** The top screen's template, as the host asks for it after each invalidate. */
    fun template(): Template = top.onGetTemplate()

    /** Runs the main looper and the screens' background work until [done], for 10 s at most. */
    fun waitUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()
    }

    private val done = object : OnDoneCallback {
        override fun onSuccess(response: Bundleable?) {}
        override fun onFailure(response: Bundleable) {}
    }

    /** Presses the action or row whose title reads [title] on the top template. */
    fun press(title: String) {
        val template = template()
        val click = (actions(template) + rows(template)).firstOrNull { it.first == title }?.second
            ?: error("no '$title' on ${describe(template)}")
        click()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the sign-in template's input and submits it, as the car's keyboard does. */
    fun enter(text: String) {
        val input = ((template() as SignInTemplate).signInMethod as InputSignInMethod).inputCallbackDelegate
        input.sendInputTextChanged(text, done)
        input.sendInputSubmitted(text, done)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun actions(template: Template): List<Pair<String, () -> Unit>> {
        val strip: ActionStrip? = when (template) {
            is PlaceListMapTemplate -> template.actionStrip
            is ListTemplate -> template.actionStrip
            is PaneTemplate -> template.actionStrip
            is GridTemplate -> template.actionStrip
            is MessageTemplate -> template.actionStrip
            is LongMessageTemplate -> template.actionStrip
            is SignInTemplate -> template.actionStrip
            else -> null
        }
        val own: List<Action> = when (template) {
            is MessageTemplate -> template.actions
            is LongMessageTemplate -> template.actions
            is SignInTemplate -> template.actions
            is PaneTemplate -> template.pane.actions
            else -> emptyList()
        }
        return (strip?.actions.orEmpty() + own).mapIndexedNotNull { i, action ->
            action.onClickDelegate?.let { delegate -> (action.title?.toString() ?: "icon $i") to { delegate.sendClick(done) } }
        }
    }

    private fun rows(template: Template): List<Pair<String, () -> Unit>> = items(template).mapNotNull { item ->
        when (item) {
            is Row -> item.onClickDelegate?.let { d -> item.title.toString() to { d.sendClick(done) } }
            is GridItem -> item.onClickDelegate?.let { d -> item.title.toString() to { d.sendClick(done) } }
            else -> null
        }
    }

    private fun items(template: Template) = when (template) {
        is PlaceListMapTemplate -> template.itemList?.items.orEmpty()
        is ListTemplate -> template.singleList?.items.orEmpty() + template.sectionedLists.flatMap { it.itemList.items }
        is GridTemplate -> template.singleList?.items.orEmpty()
        is PaneTemplate -> template.pane.rows
        else -> emptyList()
    }

    /** The template as a reader would see it: its kind, title, text, rows and actions. */
    fun describe(template: Template = template()): String {
        val title = when (template) {
            is PlaceListMapTemplate -> template.title
            is ListTemplate -> template.title
            is GridTemplate -> template.title
            is PaneTemplate -> template.title
            is MessageTemplate -> template.title
            is LongMessageTemplate -> template.title
            is SignInTemplate -> template.title
            is SearchTemplate -> template.initialSearchText
            else -> null
        }
        val text = when (template) {
            is MessageTemplate -> template.message
            is LongMessageTemplate -> template.message
            is SignInTemplate -> template.instructions
            else -> null
        }
        val loading = (template as? PlaceListMapTemplate)?.isLoading ?: (template as? ListTemplate)?.isLoading
            ?: (template as? PaneTemplate)?.pane?.isLoading ?: (template as? MessageTemplate)?.isLoading ?: false
        return buildString {
            append("${top.javaClass.simpleName}: ${template.javaClass.simpleName} '${title ?: ""}'")
            if (loading) append(" (loading)")
            text?.let { append(" text '$it'") }
            items(template).forEach { item ->
                when (item) {
                    is Row -> append("\n  row '${item.title}' ${item.texts.joinToString(" / ")}")
                    is GridItem -> append("\n  item '${item.title}'")
                }
            }
            actions(template).forEach { append("\n  action '${it.first}'") }
        }
    }
}

/**
 * The car part by hand (README): the backend stand-in, then ChevronCarService in the car host as a
 * car starts it (bind, create the session, show its first screen), printing each template shown
 * with its actions. Its name matches no test pattern, so `mvn test` leaves it out.
 */
class CarStart : RunningAppTest() {
    @Test
    fun start() {
        val host = CarHost(app)
        var shown = ""
        repeat(5) {
            host.waitUntil { host.describe() != shown }
            shown = host.describe()
            println("car shows ${host.screens.screensPushed.size} screen(s); top: $shown")
        }
        println("backend operations: ${backend.state.operations}")
    }
}
