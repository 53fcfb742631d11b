/*
 * Builds the Compose content for the in-store pay activity as a callback that takes a Composer and
 * a change mask. Variant 0 is the outer level: it wraps a new variant-1 instance, built around the
 * same activity, in AppTheme, so one class serves both levels. Variant 1 reads loading, store,
 * payment, message, ACH, welcome-dialog, loyalty, payment-method and rewards state from the
 * activity's view model. It passes them, with a remembered interaction handler, to
 * PayInsideScreen. Either variant may skip its body when the composer reports nothing to redo.
 */
package com.fenbenix.chevron.feature.pay.inside;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.model.LoyaltyState;
import com.fenbenix.chevron.model.TransactionData;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PayInsideContent implements Function2 {
    /**
     * The view model is reached through this activity each time variant 1 runs; nothing from it is
     * cached in this object.
     */
    public final PayInsideActivity activity;
    // 0: themed root content, otherwise the screen shown inside the theme
    public final int variant;

    public PayInsideContent(PayInsideActivity payInsideActivity, int i) {
        this.variant = i;
        this.activity = payInsideActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PayInsideActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The low two bits of the mask equal 2 when no parameter change was signalled,
                    // so a mask of 2 or 6 lets the composer skip, while 0 or 1 makes the body run.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1836261407, intValue, -1, "com.fenbenix.chevron.feature.pay.inside.PayInsideActivity.onCreate.<anonymous> (PayInsideActivity.kt:29)");
                        }
                        // The lambda key matches the trace key of variant 1, and
                        // rememberComposableLambda reuses the remembered lambda so AppTheme is not
                        // handed a new object on each recomposition.
                        AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-430897643, true, new PayInsideContent(activity, 1), composer, 54), composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Skipping leaves this group's earlier output in place, and the trace
                        // calls are not made.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-430897643, intValue, -1, "com.fenbenix.chevron.feature.pay.inside.PayInsideActivity.onCreate.<anonymous>.<anonymous> (PayInsideActivity.kt:30)");
                        }
                        // getViewModel() is called again for each value, so every value comes from
                        // the view model as it is during this composition.
                        MutableStateFlow isLoading = activity.getViewModel().isLoading;
                        TransactionData transactionData = activity.getViewModel().transactionData;
                        // With no transaction yet, the store is null and null is what
                        // PayInsideScreen receives.
                        Store store = transactionData != null ? transactionData.getStore() : null;
                        StateFlow payment = activity.getViewModel().paymentStateFlow;
                        StateFlow message = activity.getViewModel().messageFlow;
                        StateFlow achDiscountedAmount = activity.getViewModel().achDiscountedFlow;
                        StateFlow achAvailable = activity.getViewModel().achAvailableFlow;
                        StateFlow showWelcomeDialog = activity.getViewModel().stateFlow;
                        LoyaltyState loyaltyState = activity.getViewModel().getLoyaltyState();
                        boolean hasPayMethods = activity.getViewModel().getHasPayMethods();
                        StateFlow rewardsHiddenState = activity.getViewModel().rewardsHiddenState;
                        StateFlow activeVouchersState = activity.getViewModel().activeVouchersState;
                        StateFlow rewardsLoadingState = activity.getViewModel().rewardsLoadingState;
                        // The handler is built only on first composition (empty slot) or when a
                        // different activity instance arrives, so PayInsideScreen gets the same
                        // callback object across recompositions.
                        boolean changedInstance = composer2.changedInstance(activity);
                        Object payInsideInteractionHandler = composer2.rememberedValue();
                        if (changedInstance || payInsideInteractionHandler == Composer.Companion.getEmpty()) {
                            payInsideInteractionHandler = new PayInsideInteractionHandler(activity);
                            composer2.updateRememberedValue(payInsideInteractionHandler);
                        }
                        PayInsideScreenKt.PayInsideScreen(isLoading, store, payment, message, achDiscountedAmount, achAvailable, showWelcomeDialog, loyaltyState, hasPayMethods, rewardsHiddenState, activeVouchersState, rewardsLoadingState, (Function1) payInsideInteractionHandler, composer2, 0, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
