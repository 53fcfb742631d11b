/*
 * Builds the contact topic activity's Compose content and a coroutine-context merge step, all in
 * one Function2 whose branch is picked by kind. Kind 0 wraps a remembered kind 1 lambda in
 * AppTheme. Kind 1 reads the view model state, remembers a refresh callback and an interaction
 * listener, and passes all three to ContactTopicScreen. Any other kind takes an accumulated
 * context and one element and returns the merged context, so it fits a fold over elements.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.topic

import androidx.compose.material.pullrefresh.ReceiverResultLambdas
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenbenix.chevron.utils.compose.AppTheme
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

/**
 * kind picks the invoke branch, target is cast to the activity or to a shared context reference,
 * and flag is carried through unchanged.
 */
class ContactTopicLambda(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
) : Function2<Any?, Any?, Any?> {
    @Suppress("USELESS_CAST")
    override fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = this.target as ContactTopicActivity
                val composer = firstArg as Composer
                val changed = secondArg as Int
                // Bits 0–1 of changed equal to 2 mean the inputs are unchanged, so changed = 2
                // passes false and lets the composer skip; changed = 0 or 3 passes true.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1097867483,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity.onCreate.<anonymous> (ContactTopicActivity.kt:28)",
                        )
                    }
                    // The kind 1 lambda is remembered under its own key, so recompositions reuse
                    // it as AppTheme's content instead of creating a new one.
                    AppTheme(
                        null,
                        rememberComposableLambda(
                            134737775,
                            true,
                            ContactTopicLambda(1, activity, this.flag),
                            composer,
                            54,
                        ),
                        composer,
                        48,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val activity = this.target as ContactTopicActivity
                val composer = firstArg as Composer
                val changed = secondArg as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            134737775,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity.onCreate.<anonymous>.<anonymous> (ContactTopicActivity.kt:29)",
                        )
                    }
                    val it = activity.viewModel.state
                    val changedInstance = composer.changedInstance(activity)
                    var function0 = composer.rememberedValue()
                    // The dispatcher is rebuilt only for a new activity instance or an empty slot;
                    // otherwise the stored one is reused and the callback stays stable.
                    if (changedInstance || function0 == Composer.Empty) {
                        function0 = ContactTopicRefreshAction.ActionDispatcher(activity, 20)
                        composer.updateRememberedValue(function0)
                    }
                    val flag = this.flag
                    // Non-short-circuit or makes both changed checks run every time, so each keeps
                    // its slot in the composition even when the first is already true.
                    val changedListener = composer.changedInstance(activity) or composer.changed(flag)
                    var listener = composer.rememberedValue()
                    if (changedListener || listener == Composer.Empty) {
                        listener = ReceiverResultLambdas(2, activity, flag)
                        composer.updateRememberedValue(listener)
                    }
                    ContactTopicScreen(
                        it,
                        function0 as () -> Unit,
                        listener as (ContactTopicInteractions) -> Unit,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val contextRef = this.target as Ref.ObjectRef<CoroutineContext>
                val context = firstArg as CoroutineContext
                val element = secondArg as CoroutineContext.Element
                // Ordinary elements are just added, and plus replaces any existing element with
                // the same key.
                if (element !is CopyableThreadContextElement<*>) {
                    context.plus(element)
                } else {
                    // A copyable element not in the referenced context is copied for a child only
                    // when flag is true; otherwise it is added unchanged.
                    if (contextRef.element.get(element.key) == null) {
                        val flag = this.flag
                        val copyableElement = element as CopyableThreadContextElement<*>
                        context.plus(if (flag) copyableElement.copyForChild() else element)
                    } else {
                        // The key is removed from the shared reference, which the caller sees, and
                        // the value the element produces is added instead.
                        contextRef.element = contextRef.element.minusKey(element.key)
                        context.plus(element.JYCshc8ntjAyTSzV2jCwLCb3bwhn())
                    }
                }
            }
        }
    }
}
