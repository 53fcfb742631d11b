package com.fenbenix.chevron.feature.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.awaitUntil
import com.fenbenix.chevron.views
import com.fenbenix.chevron.windowRoots
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The phone as a user meets it: what every window on screen shows (screens, dialogs, sheets), presses and typing
 * on it, and the screens that the app starts, shown as the system would (the screen below pauses, a finished one
 * goes and the one below comes back).
 */
class PhoneScreens(val app: Application, private val settle: (Long) -> Unit = AppStart::settle) {
    private val stack = mutableListOf<ActivityController<out Activity>>()

    val top: Activity get() = stack.last().get()

    private fun tree(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::tree)

    /** The root view of each window on screen, as the window manager holds them (the screens below the top one are hidden). */
    fun roots(): List<View> {
        val hidden = stack.dropLast(1).map { it.get().window.decorView }
        return windowRoots().filter { it !in hidden }
    }

    /** The compose nodes of every window, each laid out first as the compose test rule does. */
    fun nodes(): List<SemanticsNode> = roots().filter { it.isAttachedToWindow }.flatMap { root ->
        views(root).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); tree(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }

    fun texts(): List<String> = nodes().flatMap { it.texts() } +
        roots().flatMap { views(it).filterIsInstance<android.widget.TextView>().filter { v -> v.isShown }.map { v -> v.text.toString() } }

    /** Lets the app and the stand-ins run until [done] holds, for at most [seconds]. */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean): Boolean = awaitUntil(seconds, settle, done)

    /** What the screens show once each of [wanted] is among it (a text that contains it), or after thirty seconds. */
    fun shown(vararg wanted: String): List<String> {
        var shown = texts()
        waitUntil { shown = texts(); wanted.all { w -> shown.any { w in it } } }
        return shown
    }

    fun assertShown(vararg wanted: String) = shown(*wanted).let { shown ->
        wanted.forEach { w -> check(shown.any { w in it }) { "'$w' not among $shown" } }
    }

    /** Presses the last clickable node that shows [text] (a sheet's button over the screen's), or a plain view (an alert's button), once one shows enabled. */
    fun press(text: String) {
        fun node() = nodes().lastOrNull { text in it.texts() && generateSequence(it) { n -> n.parent }.any { n -> SemanticsActions.OnClick in n.config } }
        fun view() = roots().flatMap { views(it).toList() }
            .lastOrNull { it is android.widget.TextView && it.isShown && it.isClickable && it.text.toString() == text }
        fun control(): Any? = node()?.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } } ?: view()
        // a user waits for the control to be enabled (it may enable once what was typed is taken); a press still refuses it if it isn't
        waitUntil { control().let { it is SemanticsNode && SemanticsProperties.Disabled !in it.config || it is View && it.isEnabled } }
        when (val control = control()) {
            is SemanticsNode -> press(control)
            is View -> press(control)
            else -> error("no '$text' to press among ${texts()}")
        }
    }

    /**
     * Home's pay buttons over the middle of its bottom bar, left to right: Fuel up, then Pay inside where the store
     * takes it. They show an icon and no text, so they are found where they stand, between Home and Wallet.
     */
    fun payButtons(): List<SemanticsNode> {
        waitUntil { bottomBarButtons().isNotEmpty() }
        return bottomBarButtons()
    }

    private fun bottomBarButtons(): List<SemanticsNode> {
        val all = nodes()
        val clickable = all.filter { SemanticsActions.OnClick in it.config }
        fun item(label: String) = clickable.lastOrNull { node -> tree(node).any { label in it.texts() } }?.boundsInWindow
        val home = item("Home") ?: return emptyList()
        val wallet = item("Wallet") ?: return emptyList()
        return clickable.filter { node -> tree(node).none { it.texts().isNotEmpty() } }
            .filter { it.boundsInWindow.center.x in home.right..wallet.left && it.boundsInWindow.center.y in home.top..home.bottom }
            .sortedBy { it.boundsInWindow.left }
    }

    /** Presses [node], as a finger can only where the control is enabled. */
    fun press(node: SemanticsNode) {
        check(SemanticsProperties.Disabled !in node.config) { "'${tree(node).flatMap { it.texts() }.joinToString()}' is disabled" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(500)
    }

    /** Presses [view], as a finger can only where it is enabled. */
    fun press(view: View) {
        check(view.isShown && view.isEnabled) { "$view is not shown or not enabled" }
        view.performClick()
        settle(500)
    }

    /**
     * Turns the pump wheel by [items] places with the finger, as a user drags it clockwise around its centre, and
     * lets frames run while it settles (it settles frame by frame) until the screen shows its choice; without
     * [settle], the next touch comes while it still settles.
     */
    fun turnWheel(items: Int, settle: Boolean = true) {
        val wheel = roots().flatMap { views(it).toList() }.filterIsInstance<com.fenbenix.chevron.utils.custom.wheel.WheelView>().single()
        val cx = wheel.width / 2f
        val cy = wheel.height / 2f
        val r = minOf(wheel.width, wheel.height) / 2f * 0.8f
        fun at(degrees: Double) = (cx + r * Math.cos(Math.toRadians(degrees))).toFloat() to (cy - r * Math.sin(Math.toRadians(degrees))).toFloat()
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, degrees: Double, time: Long) = at(degrees).let { (x, y) ->
            android.view.MotionEvent.obtain(start, start + time, action, x, y, 0).also { wheel.dispatchTouchEvent(it); it.recycle() }
        }
        touch(android.view.MotionEvent.ACTION_DOWN, 90.0, 0)
        val steps = items * 6
        (1..steps).forEach { touch(android.view.MotionEvent.ACTION_MOVE, 90.0 - it * 30.0 * items / steps, it * 16L) }
        touch(android.view.MotionEvent.ACTION_UP, 90.0 - 30.0 * items, steps * 16L + 16)
        if (!settle) return
        val paused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(false)
        try { settle(1500) } finally { ShadowChoreographer.setPaused(paused) }
    }

    /** The user leaves the app and comes back to the screen in front (it stops and starts again). */
    fun leaveAndReturn() {
        stack.last().pause().stop()
        settle(200)
        stack.last().restart().resume()
        settle(500)
    }

    /** Presses the button showing [text] in the alert dialog in front. */
    fun pressDialogButton(text: String) {
        var button: View? = null
        waitUntil {
            button = roots().lastOrNull { root -> views(root).any { it is android.widget.Button && it.isShown && it.text.toString() == text } }
                ?.let { root -> views(root).first { it is android.widget.Button && it.isShown && it.text.toString() == text } }
            button != null
        }
        press(checkNotNull(button) { "no '$text' button among ${texts()}" })
    }

    /** The system's Back key, on the window in front. */
    fun pressBack() {
        val front = roots().last { it.isAttachedToWindow }
        listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)
            .forEach { front.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
        settle(500)
    }

    /** Types [text] into the field on screen (the last one that takes text). */
    fun type(text: String) {
        waitUntil { nodes().any { SemanticsActions.SetText in it.config } }
        val field = nodes().lastOrNull { SemanticsActions.SetText in it.config } ?: error("no field to type into among ${texts()}")
        check(SemanticsProperties.Disabled !in field.config) { "the field ${field.texts()} is disabled" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(500)
    }

    /** Shows [type] by its intent, as the launcher or the system starts it. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T {
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(type, intent).setup().also { stack += it }.get().also { settle(500) }
    }

    /** The intent of the next screen that the app started, once it has started one. */
    fun nextIntent(seconds: Int = 30): Intent? = nextIntentMatching(seconds) { it.component != null }

    /**
     * Shows the screen of [type] that the app started (other screens it started first are passed over); the screens
     * that finished go first, as the system does.
     */
    fun <T : Activity> follow(type: Class<T>, seconds: Int = 30): T {
        closeFinished(resumeBelow = false)
        var intent: Intent? = null
        waitUntil(seconds) {
            intent = generateSequence { nextIntent(0) }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        checkNotNull(intent) { "${type.simpleName} was not started; on screen: ${texts()}" }
        return start(type, intent!!)
    }

    /** The screens that finished go; the one below comes back to the front, unless a new one is coming. */
    fun closeFinished(resumeBelow: Boolean = true) {
        var changed = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.lastIndex).run { runCatching { pause().stop().destroy() } }
            changed = true
        }
        if (changed && resumeBelow) stack.lastOrNull()?.run { restart().resume() }
        settle(200)
    }

    fun closeAll() {
        stack.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        stack.clear()
    }

    /** Of [candidates], the one nearest in the tree to a node that shows [text] (the last of those as near). */
    private fun nearest(candidates: List<SemanticsNode>, text: String): SemanticsNode? {
        val climbs = candidates.associateWith { node -> generateSequence(node) { it.parent }.indexOfFirst { up -> tree(up).any { text in it.texts() } } }
            .filterValues { it >= 0 }
        return climbs.entries.lastOrNull { it.value == climbs.values.min() }?.key
    }

    /**
     * Types [text] into the field that shows [label] (one of several fields): a plain text field whose hint it is, or
     * the compose field nearest to it, as a finger can only where it is enabled.
     */
    fun typeInto(label: String, text: String) {
        fun plain() = roots().flatMap { views(it).toList() }.filterIsInstance<android.widget.EditText>().lastOrNull { it.isShown && it.hint?.toString() == label }
        fun field() = nearest(nodes().filter { SemanticsActions.SetText in it.config }, label)
        waitUntil { plain() != null || field() != null }
        val plain = plain()
        if (plain != null) {
            check(plain.isEnabled) { "the field '$label' is disabled" }
            plain.requestFocus()
            plain.append(text)
        } else {
            val field = field() ?: error("no field '$label' among ${texts()}")
            check(SemanticsProperties.Disabled !in field.config) { "the field '$label' is disabled" }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        settle(500)
    }

    /**
     * Types [text] into the last field on screen whose text or label shows [label] (any field, by default), once there
     * is one; a pager's pages beside the one shown lie outside the window and are passed over.
     */
    fun typeOnScreen(text: String, label: String = "") {
        fun field() = nodes().lastOrNull { node ->
            SemanticsActions.SetText in node.config && !node.boundsInWindow.isEmpty && tree(node).any { n -> n.texts().any { label in it } }
        }
        waitUntil { field() != null }
        val field = field() ?: error("no field showing '$label' on screen among ${texts()}")
        check(SemanticsProperties.Disabled !in field.config) { "the field ${field.texts()} is disabled" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(500)
    }

    /** Types [text] into the [index]th field on screen that takes text (0 the first, in the order the screen draws them). */
    fun type(index: Int, text: String) {
        waitUntil { nodes().count { SemanticsActions.SetText in it.config } > index }
        val field = nodes().filter { SemanticsActions.SetText in it.config }.getOrNull(index) ?: error("no field $index to type into among ${texts()}")
        check(SemanticsProperties.Disabled !in field.config) { "the field ${field.texts()} is disabled" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(500)
    }

    /** Taps the field on screen (the last one that takes text) so that it takes the focus, as a search field wants, then types [text]. */
    fun tapAndType(text: String) {
        waitUntil { nodes().any { SemanticsActions.SetText in it.config } }
        press(nodes().lastOrNull { SemanticsActions.SetText in it.config } ?: error("no field to type into among ${texts()}"))
        type(text)
    }

    /** Presses the keyboard's action key (Send, Search, Done) for the field on screen (the last one that has one), only where it is enabled. */
    fun pressImeAction() {
        waitUntil { nodes().any { SemanticsActions.OnImeAction in it.config } }
        val field = nodes().lastOrNull { SemanticsActions.OnImeAction in it.config } ?: error("no field with a keyboard action among ${texts()}")
        check(SemanticsProperties.Disabled !in field.config) { "the field ${field.texts()} is disabled" }
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        settle(500)
    }

    /** Presses the [index]th control that shows [text] (0 the first, in the order the screen draws them), where several share one label. */
    fun press(text: String, index: Int) {
        shown(text)
        val controls = nodes().filter { text in it.texts() }
            .mapNotNull { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }.distinctBy { it.id }
        press(controls.getOrNull(index) ?: error("no control $index showing '$text' among ${texts()}"))
    }

    /** Presses the control without text (an icon tile) that stands beside the element showing [text], as a user presses it by its label. */
    fun pressBeside(text: String) {
        shown(text)
        val label = nodes().lastOrNull { text in it.texts() } ?: error("no '$text' among ${texts()}")
        val control = generateSequence(label.parent) { it.parent }.firstNotNullOfOrNull { group ->
            group.children.firstOrNull { child -> SemanticsActions.OnClick in child.config && tree(child).none { it.texts().isNotEmpty() } }
        }
        press(checkNotNull(control) { "no control beside '$text'" })
    }

    /** Whether the control that shows [text] is enabled (neither it nor a node around it Disabled; a view enabled), once it shows. */
    fun isEnabled(text: String): Boolean {
        shown(text)
        nodes().lastOrNull { text in it.texts() }?.let { node -> return generateSequence(node) { it.parent }.none { SemanticsProperties.Disabled in it.config } }
        val view = roots().flatMap { views(it).toList() }.lastOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        return checkNotNull(view) { "no '$text' among ${texts()}" }.isEnabled
    }

    /** The switch or checkbox on the row titled [title] (level with that text), or the only one on screen when null. */
    fun switch(title: String? = null): SemanticsNode {
        waitUntil { nodes().any { SemanticsProperties.ToggleableState in it.config } && (title == null || texts().any { title in it }) }
        val all = nodes()
        val toggles = all.filter { SemanticsProperties.ToggleableState in it.config }
        if (title == null) return toggles.singleOrNull() ?: error("not one switch on screen among ${texts()}")
        val row = all.lastOrNull { title in it.texts() }?.boundsInWindow ?: error("no '$title' among ${texts()}")
        return toggles.lastOrNull { it.boundsInWindow.center.y in row.top..row.bottom } ?: error("no switch on the row '$title'")
    }

    /** Whether the switch on the row titled [title] (the only one, when null) is on. */
    fun isOn(title: String? = null): Boolean = switch(title).config[SemanticsProperties.ToggleableState] == ToggleableState.On

    /** Flips the switch on the row titled [title] (the only one, when null), as a finger can only where it is enabled. */
    fun toggle(title: String? = null) = press(switch(title))

    /** Whether each switch or checkbox on screen is on. */
    fun toggles(): List<Boolean> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }.map { it == ToggleableState.On }

    /** Whether a node that shows [text] lies wholly within its window (a pager's pages beside the one shown lie outside). */
    fun onScreen(text: String): Boolean = nodes().any { node ->
        text in node.texts() && node.size.width > 0 && node.boundsInWindow.let { it.width >= node.size.width - 1 && it.height >= node.size.height - 1 }
    }

    /** Drags the finger up by [distance] pixels from the middle of what shows [text], as a user scrolls the content under it or pulls up its sheet. */
    fun swipeUp(text: String, distance: Float = 1500f) {
        shown(text)
        val (root, node) = roots().filter { it.isAttachedToWindow }.flatMap { root ->
            views(root).filterIsInstance<ViewRootForTest>().flatMap { owner -> owner.measureAndLayoutForTest(); tree(owner.semanticsOwner.unmergedRootSemanticsNode).map { root to it } }
        }.lastOrNull { text in it.second.texts() } ?: error("no '$text' to swipe among ${texts()}")
        val (x, y) = node.boundsInWindow.center.let { it.x to it.y }
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = android.view.MotionEvent.obtain(start, start + step * 16L, action, x, y - distance * step / 20, 0)
            .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN }.also { root.dispatchTouchEvent(it); it.recycle() }
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { touch(android.view.MotionEvent.ACTION_MOVE, it) }
        touch(android.view.MotionEvent.ACTION_UP, 20)
        settle(1000)
    }

    /** Drags a finger down from the node that shows [text], on that node's window, as a user pulls the content down. */
    fun swipeDown(text: String) {
        shown(text)
        val (root, node) = roots().filter { it.isAttachedToWindow }.flatMap { views(it).filterIsInstance<ViewRootForTest>().toList() }
            .flatMap { root -> root.measureAndLayoutForTest(); tree(root.semanticsOwner.unmergedRootSemanticsNode).map { root to it }.toList() }
            .lastOrNull { text in it.second.texts() } ?: error("no '$text' to swipe among ${texts()}")
        val x = node.boundsInRoot.center.x
        val top = node.boundsInRoot.top + 5
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = android.view.MotionEvent.obtain(start, start + step * 16L, action, x, top + step * 40f, 0).let {
            root.view.dispatchTouchEvent(it)
            it.recycle()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        touch(android.view.MotionEvent.ACTION_DOWN, 0)
        (1..30).forEach { touch(android.view.MotionEvent.ACTION_MOVE, it) }
        touch(android.view.MotionEvent.ACTION_UP, 30)
        settle(500)
    }

    /** Answers the system's permission dialog over the screen in front as the user does: the screen pauses under it, gets the answer and resumes. */
    fun answerPermissions(granted: Boolean) {
        val screen = stack.last()
        val request = checkNotNull(shadowOf(screen.get()).lastRequestedPermission) { "${screen.get().javaClass.simpleName} asked for no permission" }
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        screen.pause()
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        screen.resume()
        settle(500)
    }

    /** The system delivers a view of [link] (with [extras], as a notification puts them in) to the screen of the app that takes it, as a tapped link or notification does. */
    fun openLink(link: Uri, extras: Bundle? = null): Activity {
        val view = Intent(Intent.ACTION_VIEW, link).also { intent -> extras?.let(intent::putExtras) }
        val taker = checkNotNull(app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)) { "no screen takes $link" }.activityInfo
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(taker.name) as Class<Activity>, view.setClassName(taker.packageName, taker.name))
    }

    /** The next intent that the app started and that [matches] (a page for the browser, another app's screen, a chooser), once it has started one; those before it are passed over. */
    fun nextIntentMatching(seconds: Int = 30, matches: (Intent) -> Boolean): Intent? {
        var intent: Intent? = null
        waitUntil(seconds) {
            intent = generateSequence { stack.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity } ?: shadowOf(app).nextStartedActivity }
                .firstOrNull(matches)
            intent != null
        }
        return intent
    }

    /** The screen in front, once it has finished, goes, and the system hands its result to the screen below that asked for it. */
    fun returnResult() {
        waitUntil { top.isFinishing }
        val finished = top
        check(finished.isFinishing) { "${finished.javaClass.simpleName} has not finished; on screen: ${texts()}" }
        val below = stack[stack.lastIndex - 1].get()
        shadowOf(below).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        closeFinished()
    }

    /** The [type] screen that the app started again (CLEAR_TOP, SINGLE_TOP) is the one shown: those above it go, and it gets the intent and comes back to the front. */
    fun <T : Activity> followToShown(type: Class<T>, seconds: Int = 30): T {
        var intent: Intent? = null
        waitUntil(seconds) {
            intent = generateSequence { nextIntent(0) }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        checkNotNull(intent) { "${type.simpleName} was not started; on screen: ${texts()}" }
        val shown = stack.indexOfLast { type.isInstance(it.get()) }
        check(shown >= 0) { "no ${type.simpleName} shown to take $intent" }
        while (stack.lastIndex > shown) stack.removeAt(stack.lastIndex).run { runCatching { pause().stop().destroy() } }
        @Suppress("UNCHECKED_CAST")
        return (stack.last() as ActivityController<T>).newIntent(intent).restart().resume().get().also { settle(500) }
    }
}
