/*
 * Renders one of five composable bodies chosen by arity, and each body hands block to a
 * screen-specific view as its event callback. Bodies 0 to 2 cast the receiver to their own state
 * type and cache a wrapper around block in the composition, rebuilt only when block changes.
 * Bodies 1 to 4 first test the change mask and skip to the group end when nothing requires a
 * redraw, while body 0 always redraws. Body 3 passes block straight to addPaymentMethodView. The
 * last body emits one dropdown item for each entry in AddressState.allStates.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteractionMapper
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptSheetView
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptState
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingSheetView
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState
import com.fenbenix.chevron.feature.offers.details.views.InteractionDispatcher
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.feature.offers.sweepstakes.view.sweepstakesPurchasedSheet
import com.fenbenix.chevron.feature.pay.commonviews.DeferredAction
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.addPaymentMethodView

/**
 * Composable content shared by several screens; [arity] selects the body:
 * 0 onboarding sheet, 1 location prompt sheet, 2 sweepstakes purchase sheet,
 * 3 add payment method item, any other value the address state dropdown items.
 */
class HomeContentSheetLambda(
    val block: (Any?) -> Unit,
    val arity: Int,
) : Function3<Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        val composer: Composer = p2
        val changed: Int = p3
        // Body 3 and the default body never read p1, so any value may be passed as p1 for them;
        // the other bodies throw if p1 is not their expected type.
        when (arity) {
            0 -> {
                val state = p1 as EnrollmentOnboardingState
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventStart(
                        -1587434551,
                        changed,
                        -1,
                        "com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView.<anonymous> (HomeContentLoggedInView.kt:146)"
                    )
                }
                val function = block
                val functionChanged = composer.changed(function)
                var onIntent = composer.rememberedValue()
                if (functionChanged || onIntent == Composer.Empty) {
                    onIntent = MyAccountInteractionMapper(function, 11)
                    composer.updateRememberedValue(onIntent)
                }
                // Body 0 has no skip test; changed and 14 forwards only the receiver's three
                // change bits to the sheet.
                EnrollmentOnboardingSheetView(state, onIntent as (Any?) -> Unit, composer, changed and 14)
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventEnd()
                }
            }
            1 -> {
                val state = p1 as EnrollmentLocationPromptState
                var dirty = changed
                // When the caller has not said whether the state is the same (bits 2 and 4 both
                // clear), it is compared here: 4 marks a changed state and 2 an unchanged one.
                if ((changed and 6) == 0) {
                    dirty = dirty or if (composer.changed(state)) 4 else 2
                }
                // The body is skipped only when dirty and 19 equals 18, that is, bit 2 (unchanged)
                // and bit 16 are set and force bit 1 is clear. For example, dirty 18 skips, while
                // dirty 20 (16 after masking) or 19 runs. The force bit is also passed on to
                // shouldExecute.
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventStart(
                            1440122344,
                            dirty,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView.<anonymous> (HomeContentLoggedInView.kt:155)"
                        )
                    }
                    val function = block
                    val functionChanged = composer.changed(function)
                    var onIntent = composer.rememberedValue()
                    if (functionChanged || onIntent == Composer.Empty) {
                        onIntent = MyAccountInteractionMapper(function, 12)
                        composer.updateRememberedValue(onIntent)
                    }
                    EnrollmentLocationPromptSheetView(state, onIntent as (Any?) -> Unit, composer, dirty and 14)
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventEnd()
                    }
                } else {
                    // Even when skipping, the group must be closed so that later slots still line
                    // up with the previous composition.
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // This body follows the same change-tracking steps as body 1, applied to the
                // purchase notification.
                val notification = p1 as SweepstakesState.PurchaseNotification
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or if (composer.changed(notification)) 4 else 2
                }
                if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventStart(
                            -1178640550,
                            dirty,
                            -1,
                            "com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesScreen.<anonymous>.<anonymous> (SweepstakesScreen.kt:169)"
                        )
                    }
                    val function = block
                    val functionChanged = composer.changed(function)
                    var onIntent = composer.rememberedValue()
                    if (functionChanged || onIntent == Composer.Empty) {
                        // Here block is wrapped in an InteractionDispatcher instead of the mapper
                        // used by the sheets above; it is still keyed only on block, so a new
                        // notification reuses the cached wrapper.
                        onIntent = InteractionDispatcher(function, 3)
                        composer.updateRememberedValue(onIntent)
                    }
                    sweepstakesPurchasedSheet(notification, onIntent as (Any?) -> Unit, composer, dirty and 14)
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // No parameter is read, so only bit 16 and the force bit decide: a masked value of
                // 16 skips, and 0, 1 or 17 runs.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventStart(
                            371562070,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.pay.method.PayMethodSelectorDialogScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PayMethodSelectorScreen.kt:75)"
                        )
                    }
                    // block is passed directly and not cached, so this call does no remembering of
                    // its own.
                    addPaymentMethodView(null, block, composer, 0)
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventStart(
                            -1928538055,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.offers.restricted.verification.more.states.StatesDropDownSelector.<anonymous> (StatesDropDownSelector.kt:27)"
                        )
                    }
                    // One dropdown item per address state, each in its own movable group keyed by the state
                    for (state in AddressState.allStates) {
                        // Keying each item's group by its state lets Compose match slots to states
                        // instead of positions if the list order changes; endMovableGroup must
                        // close the group before the next state starts.
                        composer.startMovableGroup(-89369751, state)
                        // Only the text color is taken from the app theme, and the colors are
                        // computed inside each item's group.
                        val colors: MenuItemColors = MenuDefaults.itemColors(
                            AppTheme.colors(composer).text,
                            Color(0UL),
                            Color(0UL),
                            Color(0UL),
                            Color(0UL),
                            Color(0UL),
                            composer,
                            MenuDefaults.`$stable` shl 18,
                            62
                        )
                        // The item's text content is a remembered composable lambda built from the
                        // current state, so each item shows its own state.
                        val lambda: ComposableLambda = rememberComposableLambda(
                            702616608,
                            true,
                            androidx.compose.runtime.snapshots.TNcllNnOqxHfy7(state, 9),
                            composer,
                            54
                        )
                        val function = block
                        // Both block and state key the click action, so each item's action holds
                        // its own state together with the current block.
                        val invalid = composer.changed(function) or composer.changed(state)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick == Composer.Empty) {
                            onClick = DeferredAction(21, function, state)
                            composer.updateRememberedValue(onClick)
                        }
                        // Items are emitted in allStates order; an empty list draws no items but
                        // still runs the trace start and end.
                        DropdownMenuItem(
                            lambda as Function2<Composer, Int, Unit>,
                            onClick as () -> Unit,
                            null,
                            null,
                            null,
                            false,
                            colors,
                            null,
                            null,
                            composer,
                            6,
                            444
                        )
                        composer.endMovableGroup()
                    }
                    // This trace end pairs with the start above and runs after the loop, whatever
                    // the number of states.
                    if (androidx.compose.runtime.isTraceInProgress()) {
                        androidx.compose.runtime.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
