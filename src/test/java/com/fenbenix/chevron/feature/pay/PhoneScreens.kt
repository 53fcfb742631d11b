package com.fenbenix.chevron.feature.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

    /** Presses the last clickable node that shows [text] (a sheet's button over the screen's). */
    fun press(text: String) {
        shown(text)
        val node = nodes().lastOrNull { text in it.texts() && generateSequence(it) { n -> n.parent }.any { n -> SemanticsActions.OnClick in n.config } }
            ?: pressView(text) ?: error("no '$text' to press among ${texts()}")
        if (node is SemanticsNode) press(generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config })
        else settle(500)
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
     * lets frames run while it settles (it settles frame by frame) until the screen shows its choice.
     */
    fun turnWheel(items: Int) {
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
        val paused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(false)
        try { settle(1500) } finally { ShadowChoreographer.setPaused(paused) }
    }

    /** A plain view (an alert's button) that shows [text]: pressed. */
    private fun pressView(text: String): Any? = roots().flatMap { views(it).toList() }
        .lastOrNull { it is android.widget.TextView && it.isShown && it.isClickable && it.text.toString() == text }
        ?.also { press(it) }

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
    fun nextIntent(seconds: Int = 30): Intent? {
        var intent: Intent? = null
        waitUntil(seconds) {
            intent = generateSequence { stack.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity } ?: shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component != null }
            intent != null
        }
        return intent
    }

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
}
