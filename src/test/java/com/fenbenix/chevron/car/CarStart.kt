package com.fenbenix.chevron.car

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.versioning.CarAppApiLevels
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.car.app.serialization.Bundleable
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.Header
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.LongMessageTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.car.app.model.signin.InputSignInMethod
import androidx.car.app.model.signin.SignInTemplate
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import backend.BackendState
import com.fenbenix.chevron.PlayServicesLocation
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.car.screens.MapScreen
import com.fenbenix.chevron.car.service.ChevronCarService
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/**
 * The car host, as androidx.car.app:app-testing plays it: it binds ChevronCarService, has it create
 * its session on a test car context, brings the session up (which shows its first screen) and asks
 * the top screen for its template, as a car's head unit would. Each template shown is printed.
 */
@Suppress("DEPRECATION") // templates' own title, header action and strip: what older hosts read
class CarHost(app: Application) {
    init {
        // a crash ends the JVM through the app's crash reporter: print it first
        val reporter = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> e.printStackTrace(); reporter?.uncaughtException(thread, e) }
    }

    val service: ChevronCarService = Robolectric.buildService(ChevronCarService::class.java).create().get()
    val carContext: TestCarContext = TestCarContext.createCarContext(app).apply {
        // the handshake a head unit completes before it binds: its package and the newest API level
        updateHandshakeInfo(HandshakeInfo(app.packageName, CarAppApiLevels.getLatest()))
    }
    val session: Session = service.onCreateSession()
    private val hostLifecycle = carContext.lifecycleOwner.registry

    init {
        // the host hands the session its car context and its lifecycle, creates it, shows its first screen and resumes it
        SessionController(session, carContext, Intent())
        hostLifecycle.currentState = Lifecycle.State.CREATED
        screens.push(session.onCreateScreen(Intent()))
        moveTo(Lifecycle.State.RESUMED)
    }

    /** Moves the session as the car does: CREATED when the driver leaves the app, RESUMED when back. */
    fun moveTo(state: Lifecycle.State) {
        hostLifecycle.currentState = state
        shadowOf(Looper.getMainLooper()).idle()
    }
    val screens: TestScreenManager get() = carContext.getCarService(TestScreenManager::class.java)
    val top: Screen get() = screens.top
    val map: MapScreen get() = screens.screensPushed.first() as MapScreen

    /** The top screen's template, as the host asks for it after each invalidate. */
    fun template(): Template = top.onGetTemplate()

    private var shown = ""

    /** Prints the top template when it is not the one printed last. */
    fun trace(): String = describe().also { if (it != shown) println(it.also { shown = it }) }

    /** Runs the main looper and the screens' background work until [done], for [seconds] at most. */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            trace()
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        trace()
        return done()
    }

    /** The car's position: the phone's GPS gets it, and Play services hands it to the callbacks the app registered. */
    fun driveTo(latitude: Double, longitude: Double) {
        PlayServicesLocation.moveDevice(carContext, latitude, longitude)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val done = object : OnDoneCallback {
        override fun onSuccess(response: Bundleable?) {}
        override fun onFailure(response: Bundleable) {}
    }

    /** Presses the action, row or grid item whose title reads [title] on the top template; a disabled one refuses it. */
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

    private fun header(template: Template): Header? = when (template) {
        is ListTemplate -> template.header
        is GridTemplate -> template.header
        is PaneTemplate -> template.header
        is MessageTemplate -> template.header
        else -> null
    }

    private fun actions(template: Template): List<Pair<String, () -> Unit>> {
        val strip = when (template) {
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
        return (strip?.actions.orEmpty() + header(template)?.endHeaderActions.orEmpty() + own).mapIndexedNotNull { i, action ->
            action.onClickDelegate?.let { delegate -> (action.title?.toString() ?: "icon $i").let { it to click(action.isEnabled, it) { delegate.sendClick(done) } } }
        }
    }

    private fun rows(template: Template): List<Pair<String, () -> Unit>> = items(template).mapNotNull { item ->
        when (item) {
            is Row -> item.onClickDelegate?.let { d -> item.title.toString() to click(item.isEnabled, item.title.toString()) { d.sendClick(done) } }
            is GridItem -> item.onClickDelegate?.let { d -> item.title.toString() to { d.sendClick(done) } }
            else -> null
        }
    }

    private fun click(enabled: Boolean, title: String, send: () -> Unit): () -> Unit = { check(enabled) { "'$title' is disabled" }; send() }

    fun items(template: Template = template()) = when (template) {
        is PlaceListMapTemplate -> template.itemList?.items.orEmpty()
        is ListTemplate -> template.singleList?.items.orEmpty() + template.sectionedLists.flatMap { it.itemList.items }
        is GridTemplate -> template.singleList?.items.orEmpty()
        is PaneTemplate -> template.pane.rows
        else -> emptyList()
    }

    /** The text as the car shows it: a distance span drawn as its miles. */
    private fun shown(text: CarText): String = StringBuilder(text.toString()).apply {
        text.spans.sortedByDescending { it.start }.forEach { span ->
            (span.carSpan as? DistanceSpan)?.let { replace(span.start, span.end, "%.1f mi".format(Locale.US, it.distance.displayDistance)) }
        }
    }.toString()

    /** The template as a reader would see it: its kind, title, text, rows and actions. */
    fun describe(template: Template = template()): String {
        val title = header(template)?.title ?: when (template) {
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
            is SignInTemplate -> "${template.instructions} [${(template.signInMethod as? InputSignInMethod)?.let { "${it.hint} ${it.errorMessage ?: ""}" }}]"
            else -> null
        }
        val loading = (template as? PlaceListMapTemplate)?.isLoading ?: (template as? ListTemplate)?.isLoading
            ?: (template as? GridTemplate)?.isLoading ?: (template as? PaneTemplate)?.pane?.isLoading
            ?: (template as? MessageTemplate)?.isLoading ?: (template as? SignInTemplate)?.isLoading ?: false
        return buildString {
            append("car shows ${screens.screensPushed.size - screens.screensRemoved.size} screen(s); top ${top.javaClass.simpleName}: ${template.javaClass.simpleName} '${title ?: ""}'")
            if (loading) append(" (loading)")
            text?.let { append(" text '$it'") }
            items(template).forEach { item ->
                when (item) {
                    is Row -> append("\n  row '${item.title}' ${item.texts.joinToString(" / ", transform = ::shown)}")
                    is GridItem -> append("\n  item '${item.title}'")
                }
            }
            actions(template).forEach { append("\n  action '${it.first}'") }
        }
    }
}

/**
 * The car part by hand (README): the backend stand-in with two stations, then ChevronCarService in
 * the car host as a car starts it (bind, create the session, show its first screen) and the car's
 * position as its location updates give it; prints each template shown with its actions until the
 * screen rests. Its name matches no test pattern, so `mvn test` leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarStart : RunningAppTest() {
    @Test
    fun start() {
        backend.state.stores += BackendState.Store("201", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        backend.state.stores += BackendState.Store("202", "Texaco", "500 Castro St", "San Francisco", 37.7610, -122.4350)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val host = CarHost(app)
        rest(host)
        host.driveTo(37.7749, -122.4194)
        rest(host)
        println("backend operations: ${backend.state.operations}")
    }

    /** Runs the car until its template stays the same for 3 s (30 s at most). */
    private fun rest(host: CarHost) {
        var last = ""
        var still = 0
        repeat(300) {
            if (still == 30) return
            val now = host.trace()
            still = if (now == last) still + 1 else 0
            last = now
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
