/*
 * Packs many small one-argument callbacks into a single Function1 class, with caseIndex fixing the
 * behavior when an instance is built. Callers create one instance per case and pass it wherever an
 * (Any?) -> Any? is expected, and every invoke is routed by a when over that fixed index. Cases 0
 * to 18 and 21 to 28 cast the argument, read one shared composable-lambda property and return
 * Unit. Case 19 builds a horizontal slide transition, case 20 negates an offset, and any other
 * index falls through to the QR case.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

import com.fenbenix.chevron.feature.home.main.HomeInteractionDispatcher
import com.fenbenix.chevron.feature.pay.fueling.canceled.`ComposableSingletons$TransactionCanceledScreenKt`
import com.fenbenix.chevron.feature.pay.fueling.carwash.`ComposableSingletons$CarWashDialogScreenKt`
import com.fenbenix.chevron.feature.pay.fueling.details.`ComposableSingletons$FuelingDetailsCarWashViewKt`
import com.fenbenix.chevron.feature.pay.fueling.details.`ComposableSingletons$FuelingDetailsFooterViewKt`
import com.fenbenix.chevron.feature.pay.fueling.details.`ComposableSingletons$FuelingDetailsScreenKt`
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsInteraction
import com.fenbenix.chevron.feature.pay.fueling.process.`ComposableSingletons$FuelingProcessAuthorizingViewKt`
import com.fenbenix.chevron.feature.pay.fueling.process.`ComposableSingletons$FuelingProcessBeginFuelingViewKt`
import com.fenbenix.chevron.feature.pay.fueling.process.`ComposableSingletons$FuelingProcessCancelTransactionViewKt`
import com.fenbenix.chevron.feature.pay.fueling.process.`ComposableSingletons$FuelingProcessRedeemRewardsViewKt`
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessScreenInteractions
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.`ComposableSingletons$FuelingProcessCanceledViewKt`
import com.fenbenix.chevron.feature.pay.fueling.pump.`ComposableSingletons$FuelingPumpScreenKt`
import com.fenbenix.chevron.feature.pay.fueling.pump.`ComposableSingletons$FuelingPumpSelectorViewKt`
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction
import com.fenbenix.chevron.feature.pay.inside.`ComposableSingletons$PayInsideFooterViewKt`
import com.fenbenix.chevron.feature.pay.inside.`ComposableSingletons$PayInsideScreenKt`
import com.fenbenix.chevron.feature.pay.inside.PayInsideInteraction
import com.fenbenix.chevron.feature.pay.inside.qr.`ComposableSingletons$PayQRScreenKt`
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrViewModel
import com.fenbenix.chevron.model.CarWash

/** Shared callback selected by [caseIndex]; most branches accept their argument and do nothing. */
class PayCommonViewCallbacks(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The unchecked casts in case 19 work because of erasure: a Function1<Any?, Any?> instance is
     * accepted as (Int) -> Int and receives a boxed Int at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Indexes 0 through 6 share one body. The argument must be a String, and a null or any
        // other type makes the cast throw before the property is read. The String itself is never
        // used.
        0 -> {
            val paymentMethod = p1 as String
            // Reading the property is the branch's only effect. The value is discarded and the
            // branch yields Unit, so the caller never receives the lambda.
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        1 -> {
            val text = p1 as String
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        2 -> {
            val text = p1 as String
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        3 -> {
            val text = p1 as String
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        4 -> {
            val text = p1 as String
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        5 -> {
            val text = p1 as String
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        6 -> {
            val text = p1 as String
            `ComposableSingletons$PayPaymentMethodViewKt`.contentLambda1
            Unit
        }
        7 -> {
            val text = p1 as String
            `ComposableSingletons$TransactionCanceledScreenKt`.transactionCanceledLambda
            Unit
        }
        // This is the only case that expects a CarWash, so passing it a String throws at the cast.
        8 -> {
            val carWash = p1 as CarWash
            `ComposableSingletons$CarWashDialogScreenKt`.carWashDialogLambda
            Unit
        }
        9 -> {
            val text = p1 as String
            `ComposableSingletons$FuelingDetailsCarWashViewKt`.fuelingDetailsCarWashLambda
            Unit
        }
        10 -> {
            val text = p1 as String
            `ComposableSingletons$FuelingDetailsCarWashViewKt`.fuelingDetailsCarWashLambda
            Unit
        }
        11 -> {
            val interaction = p1 as FuelingDetailsInteraction
            `ComposableSingletons$FuelingDetailsFooterViewKt`.fuelingDetailsFooterLambda
            Unit
        }
        12 -> {
            val interaction = p1 as FuelingDetailsInteraction
            `ComposableSingletons$FuelingDetailsFooterViewKt`.fuelingDetailsFooterLambda
            Unit
        }
        13 -> {
            val interaction = p1 as FuelingDetailsInteraction
            `ComposableSingletons$FuelingDetailsFooterViewKt`.fuelingDetailsFooterLambda
            Unit
        }
        14 -> {
            val interaction = p1 as FuelingDetailsInteraction
            `ComposableSingletons$FuelingDetailsScreenKt`.fuelingDetailsScreenLambda
            Unit
        }
        // Cases 15 to 18 all take FuelingProcessScreenInteractions, but each one reads a different
        // process-step property.
        15 -> {
            val interactions = p1 as FuelingProcessScreenInteractions
            `ComposableSingletons$FuelingProcessAuthorizingViewKt`.authorizingLambda
            Unit
        }
        16 -> {
            val interactions = p1 as FuelingProcessScreenInteractions
            `ComposableSingletons$FuelingProcessBeginFuelingViewKt`.beginFuelingLambda
            Unit
        }
        17 -> {
            val interactions = p1 as FuelingProcessScreenInteractions
            `ComposableSingletons$FuelingProcessCancelTransactionViewKt`.cancelTransactionLambda
            Unit
        }
        18 -> {
            val interactions = p1 as FuelingProcessScreenInteractions
            `ComposableSingletons$FuelingProcessRedeemRewardsViewKt`.redeemRewardsLambda
            Unit
        }
        // Ignores p1 and returns a ContentTransform that pairs a slide-in with a slide-out, both
        // on a 300 ms tween so entering and leaving content move in step. New callback objects are
        // created on every call, and the outgoing offset comes from case 20 of this same class.
        19 -> slideInHorizontally(
            animationSpec = tween(300),
            initialOffsetX = HomeInteractionDispatcher(9) as (Int) -> Int
        ) togetherWith slideOutHorizontally(
            animationSpec = tween(300),
            targetOffsetX = PayCommonViewCallbacks(20) as (Int) -> Int)
        // Receives the outgoing content's full width from slideOutHorizontally and negates it. A
        // width of 400 gives -400, so the old content moves its whole width to the left. A width
        // of 0 gives 0, so there is no visible slide.
        20 -> {
            val offset = p1 as Int
            -offset
        }
        21 -> {
            val text = p1 as String
            `ComposableSingletons$FuelingProcessCanceledViewKt`.fuelingProcessCanceledLambda
            Unit
        }
        22 -> {
            val interaction = p1 as FuelingPumpInteraction
            `ComposableSingletons$FuelingPumpScreenKt`.fuelingPumpScreenLambda1
            Unit
        }
        // Has the same body as case 22: both read the same pump screen property.
        23 -> {
            val interaction = p1 as FuelingPumpInteraction
            `ComposableSingletons$FuelingPumpScreenKt`.fuelingPumpScreenLambda1
            Unit
        }
        24 -> {
            val interaction = p1 as FuelingPumpInteraction
            `ComposableSingletons$FuelingPumpSelectorViewKt`.pumpSelectorViewLambda
            Unit
        }
        25 -> {
            val interaction = p1 as PayInsideInteraction
            `ComposableSingletons$PayInsideFooterViewKt`.payInsideFooterLambda
            Unit
        }
        26 -> {
            val interaction = p1 as PayInsideInteraction
            `ComposableSingletons$PayInsideFooterViewKt`.payInsideFooterLambda
            Unit
        }
        27 -> {
            val interaction = p1 as PayInsideInteraction
            `ComposableSingletons$PayInsideFooterViewKt`.payInsideFooterLambda
            Unit
        }
        // Cases 25 to 27 read the shared footer property, and only this case reads the
        // inside-screen property.
        28 -> {
            val interaction = p1 as PayInsideInteraction
            `ComposableSingletons$PayInsideScreenKt`.payInsideScreenLambda
            Unit
        }
        else -> {
            // Catches every index not matched above, including negative values and values over 28.
            // An out-of-range caseIndex therefore lands here and throws unless the argument is a
            // PayQrInteractions.
            val payQrInteractions = p1 as PayQrViewModel.PayQrInteractions
            `ComposableSingletons$PayQRScreenKt`.instructionRowLambda
            Unit
        }
    }
}
