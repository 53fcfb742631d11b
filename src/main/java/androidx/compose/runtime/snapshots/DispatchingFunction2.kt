/*
 * Routes a two-argument call to one of several bodies picked by the selector fixed at
 * construction, casting the target and both arguments to the types that body needs. Selectors 0
 * and 1 forward to helper methods. Selectors 2, 4 and 6 report through or update the target.
 * Selectors 3, 5, 7 and the fallback branch are composable bodies that take a Composer and changed
 * flags, and selector 8 is a counting step that compares coroutine context elements. A selector
 * paired with the wrong target or arguments fails at the casts, and nothing is kept between calls
 * except the two constructor fields.
 */
package androidx.compose.runtime.snapshots

import android.graphics.RectF
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.Dp
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.common.CallbackRunner
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.offers.wheel.view.GameWheelViewState
import com.fenbenix.chevron.utils.compose.CommonViewsKt
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument function that runs one of several lambda bodies, chosen by [selector], on [target].
 */
class DispatchingFunction2(@JvmField val target: Any, @JvmField val selector: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Branches 0 and 1 return whatever the forwarded call gives, branch 8 returns the updated
     * count, and every other branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> SnapshotStateObserver.V9NTIGhHpHfIy(
                target as SnapshotStateObserver,
                (p1 as Set<Any?>),
                (p2 as Snapshot)
            )

            1 -> AndroidParagraph.i02IFpfWzi4g4f8nQ(
                target as TextInclusionStrategy,
                (p1 as RectF),
                (p2 as RectF)
            )

            2 -> {
                val helper = target as AnalyticsHelper
                // A null error is skipped too, so only non-null failures other than the network
                // one reach the helper.
                val error = p1 as Throwable?
                // Network failures are not reported.
                if (error != null && error != FenbenixException.Companion.getNETWORK_FAIL()) {
                    helper.logException(error)
                }
                Unit
            }

            3 -> {
                val onClick = target as Function0<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // Asks the composer whether to run the body, passing whether the low two flag bits
                // differ from 2 and the lowest bit; when the composer declines, the else branch
                // jumps to the group end so the skipped group stays consistent.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // traceEventStart and traceEventEnd bracket the body only while tracing is in
                    // progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -270910724, changedFlags, -1,
                            "com.fenbenix.chevron.feature.loyalty.RewardDetailsScreen.<anonymous>.<anonymous> (RewardDetailsScreen.kt:84)"
                        )
                    }
                    // The callback wrapper is rebuilt only when onClick differs from the previous
                    // composition or nothing has been remembered yet, so the button otherwise
                    // receives the same remembered instance on each recomposition.
                    val changed = composer.changed(onClick)
                    var callback: Any? = composer.rememberedValue()
                    if (changed || callback === Composer.Companion.getEmpty()) {
                        callback = CallbackRunner(onClick, 8)
                        composer.updateRememberedValue(callback)
                    }
                    CommonViewsKt.CommonButton(
                        null, false, 0L, 0L, null, null, callback as Function0<Unit>, composer, 0,
                        63
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val state = target as GameWheelViewState
                val url = p1 as String
                val bitmap = p2 as ImageBitmap
                // Stores the loaded bitmap in the state's map under its URL.
                state.bitmapsByUrl.put(url, bitmap)
                Unit
            }

            5 -> {
                val content = target as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1798788788, changedFlags, -1,
                            "com.fenbenix.chevron.utils.compose.AppTheme.<anonymous> (AppTheme.kt:36)"
                        )
                    }
                    // Wraps the given content in MaterialTheme and passes null for the other theme
                    // arguments.
                    MaterialThemeKt.MaterialTheme(null, null, null, content, composer, 0, 7)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6 -> {
                val state = target as PartiallyExpandedBottomSheetLayoutState
                val dp = p1 as Dp
                // Writes the height into the state holder, so readers of heightState see the new
                // Dp value.
                state.heightState.value = dp
                Unit
            }

            7 -> {
                val text = target as String
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1519018870, changedFlags, -1,
                            "com.fenbenix.chevron.utils.compose.OutlinedTextFieldPreview.<anonymous> (TextStyles.kt:140)"
                        )
                    }
                    // Shows the captured string, with every other Text parameter passed as null,
                    // zero or false.
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                // Compares each element of the emitting context with the collector's context;
                // Int.MIN_VALUE marks a mismatch.
                val collector = target as SafeCollector<*>
                // Takes a running count and one context element and returns the new count, so it
                // can be folded over an emission context.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // Gives the collector's element for the same key, or null when the collector's
                // context has none.
                val collectElement = collector.collectContext[key]
                // Jobs are not compared by identity, because an emission from inside a scope
                // coroutine carries a different job than the collector even when it is legal.
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached.
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        val coroutine = emissionParentJob as ScopeCoroutine<*>
                        // Moves up to the parent through the scope coroutine's child handle; a
                        // missing handle ends the walk with null.
                        val handle = JobSupport.CHT5w0tniro8bBTgo0.get(coroutine) as ChildHandle?
                        emissionParentJob = handle?.parent
                    }
                    // Example: an emission from a coroutineScope block inside the collector walks
                    // from that scope's job up to its parent, which is collectJob, so it passes;
                    // an emission from a launched child stops at that job, which is not a
                    // ScopeCoroutine, and throws.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParentJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // When neither context has a job, the walk ends at null, which equals
                    // collectJob, and nothing is counted, because the collector's context has no
                    // Job element to match.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Later increments start from Int.MIN_VALUE and keep the count far below zero,
                    // so one mismatch cannot be counted back up to a valid total.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }

            else -> {
                // Reached for every selector outside 0 to 8, and shows the state's name in a Text.
                val state = target as AddressState
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            702616608, changedFlags, -1,
                            "com.fenbenix.chevron.feature.offers.restricted.verification.more.states.StatesDropDownSelector.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StatesDropDownSelector.kt:30)"
                        )
                    }
                    TextKt.Text_Nvy7gAk(
                        state.name, null, 0L, null, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
