/*
 * Renders one of three composable bodies chosen by variant, to be used as a Compose content lambda
 * that receives a value, a Composer and a change mask. Variants 0 and 1 cast the receiver to a
 * RedeemPromoCodeResult and pass it to PromoCodeRedeemedView with two callbacks. Those callbacks
 * are cached in the composition and rebuilt only when callback or state becomes a different
 * object. The other variant ignores the receiver and draws an activation button from the
 * OfferDetailsState held in state. Each body sits between a matching trace start and end while
 * tracing is running.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteractionMapper
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeRedeemedView
import com.fenbenix.chevron.feature.offers.details.OfferDetailsState
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.utils.compose.primaryButtonResource

/**
 * Composable content shared by several screens. [variant] 0 and 1 show the redeemed promo code view,
 * any other value shows the offer activation button.
 */
class HomeContentPanelLambda(
    val variant: Int,
    val state: State<*>,
    val callback: (Any?) -> Unit,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Variant 2 is passed here, so instances built this way always reach the else branch and need
     * state to hold an OfferDetailsState.
     */
    constructor(state: State<*>, callback: (Any?) -> Unit) : this(2, state, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        receiver: Any,
        composer: Composer,
        changed: Int
    ) {
        // No branch tests whether it can skip, so every call redraws the chosen body; variants 0
        // and 1 throw a ClassCastException if the receiver is not a RedeemPromoCodeResult.
        when (variant) {
            0 -> {
                val result = receiver as RedeemPromoCodeResult
                // Tracing is checked again before the end call, so each traceEventStart here is
                // paired with the traceEventEnd at the end of the same branch.
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventStart(
                        -944551400,
                        changed,
                        -1,
                        "com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView.<anonymous> (HomeContentLoggedInView.kt:122)"
                    )
                }
                val function = callback
                // composer.changed compares the value with the one stored in the next slot and
                // then records it, so these calls and the rememberedValue reads must run in the
                // same order on every composition; otherwise slots would be matched against the
                // wrong values.
                val functionChanged = composer.changed(function)
                val currentState = state
                val invalid = functionChanged or composer.changed(currentState)
                var onConfirm = composer.rememberedValue()
                // On the first composition rememberedValue returns Composer.Empty, so the confirm
                // action is built once and reused until callback or state is replaced by a
                // different object.
                if (invalid || onConfirm == Composer.Empty) {
                    onConfirm = StateCallbackAction(0, currentState, function)
                    composer.updateRememberedValue(onConfirm)
                }
                val confirm = onConfirm as () -> Unit
                // The callback is checked a second time because each changed call uses its own
                // slot; this result keys the second cached object, which depends only on the
                // callback.
                val functionChangedAgain = composer.changed(function)
                var onIntent = composer.rememberedValue()
                if (functionChangedAgain || onIntent == Composer.Empty) {
                    onIntent = MyAccountInteractionMapper(function, 9)
                    composer.updateRememberedValue(onIntent)
                }
                // Masking with 0xe forwards only the three change bits that belong to the
                // receiver, which becomes the first argument here; for example, changed 0b10110
                // becomes 0b0110.
                PromoCodeRedeemedView(result, confirm, onIntent as (Any?) -> Unit, composer, changed and 0xe)
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventEnd()
                }
            }
            1 -> {
                val result = receiver as RedeemPromoCodeResult
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventStart(
                        673068668,
                        changed,
                        -1,
                        "com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeScreen.<anonymous> (PromoCodeScreen.kt:121)"
                    )
                }
                val function = callback
                val functionChanged = composer.changed(function)
                val currentState = state
                val invalid = functionChanged or composer.changed(currentState)
                var onConfirm = composer.rememberedValue()
                if (invalid || onConfirm == Composer.Empty) {
                    // This branch has the same structure as variant 0; only the integers given to
                    // the two cached objects differ (3 and 26 here, 0 and 9 there) and the trace
                    // label.
                    onConfirm = StateCallbackAction(3, currentState, function)
                    composer.updateRememberedValue(onConfirm)
                }
                val confirm = onConfirm as () -> Unit
                val functionChangedAgain = composer.changed(function)
                var onIntent = composer.rememberedValue()
                if (functionChangedAgain || onIntent == Composer.Empty) {
                    onIntent = MyAccountInteractionMapper(function, 26)
                    composer.updateRememberedValue(onIntent)
                }
                PromoCodeRedeemedView(result, confirm, onIntent as (Any?) -> Unit, composer, changed and 0xe)
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventEnd()
                }
            }
            else -> {
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventStart(
                        -184772228,
                        changed,
                        -1,
                        "com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreen.<anonymous>.<anonymous>.<anonymous> (OfferDetailsScreen.kt:347)"
                    )
                }
                val modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .fillMaxWidth()
                // Both flags come from one field, so while activation is in progress the button is
                // disabled and shows loading, and when the field is false it is enabled with no
                // loading indicator.
                val enabled = !(state.value as OfferDetailsState).isActivateButtonInProgress
                val isLoading = (state.value as OfferDetailsState).isActivateButtonInProgress
                val function = callback
                val functionChanged = composer.changed(function)
                var onClick = composer.rememberedValue()
                // The click handler is keyed only on the callback, so a change in state alone
                // reuses the cached handler while the button's flags are still read fresh.
                if (functionChanged || onClick == Composer.Empty) {
                    onClick = MyAccountInteractionMapper(function, 29)
                    composer.updateRememberedValue(onClick)
                }
                primaryButtonResource(
                    modifier,
                    enabled,
                    R.string.offer_details_plus_activate,
                    0,
                    null,
                    isLoading,
                    onClick as (Any?) -> Unit,
                    composer,
                    6,
                    56
                )
                if (androidx.compose.runtime.isTraceInProgress()) {
                    androidx.compose.runtime.traceEventEnd()
                }
            }
        }
    }
}
