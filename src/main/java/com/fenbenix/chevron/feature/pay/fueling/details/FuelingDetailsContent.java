/*
 * Renders the fueling details screen inside the app theme as a two-level Compose lambda. Selector
 * 0 wraps everything in AppTheme and builds a selector-1 instance of itself as the theme content.
 * That inner instance reads the activity's view model and hands its flows, transaction store,
 * loyalty state and an interaction callback to FuelingDetailsScreen. Both levels share the same
 * skip check and tracing pattern, and each returns Unit.
 */
package com.fenbenix.chevron.feature.pay.fueling.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.model.LoyaltyState;
import com.fenbenix.chevron.model.TransactionData;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class FuelingDetailsContent implements Function2 {
    // 0: themed root content, otherwise: the fueling details screen
    public final int selectorVal;
    public final FuelingDetailsActivity activity;

    /**
     * Every selector value other than 0 takes the default branch, so 1 and any other number behave
     * the same.
     */
    public FuelingDetailsContent(FuelingDetailsActivity activity, int selectorVal) {
        this.selectorVal = selectorVal;
        this.activity = activity;
    }


    /**
     * The Composer and the changed-flags integer arrive as untyped arguments, as the Function2
     * contract requires, and are cast back in each branch.
     */
    @Override
    public Object invoke(Object $composer, Object obj1) {
        switch (this.selectorVal) {
            case 0:
            {
                Composer composer = (Composer) $composer;
                int intVal = ((Integer) obj1).intValue();
                FuelingDetailsActivity.Companion companion = FuelingDetailsActivity.Companion;
                boolean needsExecute = false;
                // needsExecute is false only when the low two flag bits equal 2. For example,
                // flags 2 give 2 & 3 = 2, so shouldExecute may let the composer skip, while flags
                // 0, 1 or 3 make the body run.
                if ((intVal & 3) != 2) {
                    needsExecute = true;
                }
                if (!composer.shouldExecute(needsExecute, intVal & 1)) {
                    // skipToGroupEnd keeps this group's previous output when the body is skipped.
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1875506913, intVal, -1, "com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity.onCreate.<anonymous> (FuelingDetailsActivity.kt:41)");
                }
                // The inner lambda is remembered under the same key the default branch traces
                // with, so recomposition reuses the same lambda object instead of creating a new
                // one each time.
                AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1645474091, true, new FuelingDetailsContent(this.activity, 1), composer, 54), composer, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
               
                 return Unit.INSTANCE;
            }
            default: {
                 Composer composer = (Composer) $composer;
                int intVal = ((Integer) obj1).intValue();
                Object obj3 = FuelingDetailsActivity.Companion;
                boolean needsExecute = false;
                if ((intVal & 3) != 2) {
                    needsExecute = true;
                }
                if (!composer.shouldExecute(needsExecute, intVal & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1645474091, intVal, -1, "com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity.onCreate.<anonymous>.<anonymous> (FuelingDetailsActivity.kt:42)");
                }
                MutableStateFlow isLoading = this.activity.getViewModel().isLoading;
                StateFlow dataFlow = this.activity.getViewModel().dataFlow;
                TransactionData transactionData = this.activity.getViewModel().transactionData;
                // A view model without transaction data yields a null store, which is passed
                // straight to the screen.
                Store storeFromTransaction = transactionData != null ? transactionData.getStore() : null;
                StateFlow paymentStateFlow = this.activity.getViewModel().paymentStateFlow;
                StateFlow messageFlow = this.activity.getViewModel().messageFlow;
                StateFlow achDiscountedFlow = this.activity.getViewModel().achDiscountedFlow;
                StateFlow achAvailableFlow = this.activity.getViewModel().achAvailableFlow;
                StateFlow stateFlow = this.activity.getViewModel().stateFlow;
                StateFlow updateCheckFlow = this.activity.getViewModel().updateCheckFlow;
                StateFlow rootDetectedFlow = this.activity.getViewModel().rootDetectedFlow;
                LoyaltyState loyaltyState = this.activity.getViewModel().getLoyaltyState();
                boolean hasPayMethods = this.activity.getViewModel().getHasPayMethods();
                StateFlow trackButtonFlow = this.activity.getViewModel().trackButtonFlow;
                // The dispatcher is rebuilt only when the activity instance has changed or nothing
                // is remembered yet. Otherwise the same callback object is reused across
                // recompositions.
                boolean changedInstance = composer.changedInstance(this.activity);
                Object interactionDispatcher = composer.rememberedValue();
                if (changedInstance || interactionDispatcher == Composer.Companion_2.getEmpty()) {
                    interactionDispatcher = new InteractionDispatcher(this.activity, 17);
                    composer.updateRememberedValue(interactionDispatcher);
                }
                // The StateFlow objects themselves are passed, not their current values, along
                // with the two plain values read above.
                FuelingDetailsScreenKt.FuelingDetailsScreen(isLoading, dataFlow, storeFromTransaction, paymentStateFlow, messageFlow, achDiscountedFlow, achAvailableFlow, stateFlow, rootDetectedFlow, updateCheckFlow, loyaltyState, hasPayMethods, trackButtonFlow, (Function1) interactionDispatcher, composer, 0, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
