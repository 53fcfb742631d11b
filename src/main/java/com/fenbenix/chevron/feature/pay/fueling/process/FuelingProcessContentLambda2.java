/*
 * Supplies the two composable bodies of the fueling process activity, picked by lambdaId. Id 0
 * wraps content in AppTheme and builds an id 1 instance as that content; id 1 renders
 * FuelingProcessScreen. The screen gets the activity view model's uiState and events flows, plus
 * the countdown flow held statically on BaseTransactionPollingService. It reports user
 * interactions to a FuelingProcessInteractionHandler bound to the activity.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.service.BaseTransactionPollingService;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class FuelingProcessContentLambda2 implements Function2 {
    public final int lambdaId;
    public final FuelingProcessActivity activity;

    public FuelingProcessContentLambda2(FuelingProcessActivity fuelingProcessActivity, int i) {
        this.lambdaId = i;
        this.activity = fuelingProcessActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FuelingProcessActivity fuelingProcessActivity = this.activity;
        Composer composer = (Composer) obj;
        // The Compose change flags for this call; their low two bits decide whether the body can
        // be skipped.
        int intValue = ((Integer) obj2).intValue();
        FuelingProcessActivity.Companion companion = FuelingProcessActivity.Companion;
        // 0: themed wrapper, otherwise the fueling process screen inside it
        switch (this.lambdaId) {
            case 0:
                // With intValue 2, (2 & 3) == 2 makes the first argument false, so the composer
                // may skip and the else branch calls skipToGroupEnd; any other low bits force the
                // body to run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1514783546, intValue, -1, "com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity.onCreate.<anonymous> (FuelingProcessActivity.kt:73)");
                    }
                    // The inner id 1 lambda is remembered under the same key its own trace event
                    // uses, so recompositions reuse it instead of building a new one.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1284750724, true, new FuelingProcessContentLambda2(fuelingProcessActivity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1284750724, intValue, -1, "com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity.onCreate.<anonymous>.<anonymous> (FuelingProcessActivity.kt:74)");
                    }
                    MutableStateFlow uiState = fuelingProcessActivity.viewModel().uiState;
                    StateFlow events = fuelingProcessActivity.viewModel().events;
                    BaseTransactionPollingService.Companion.getClass();
                    // A static flow on the service class, not a per-activity value, so the screen
                    // shares this countdown with the service.
                    StateFlow countdownSecondsFlow = BaseTransactionPollingService.countdownSecondsFlow;
                    boolean changedInstance = composer.changedInstance(fuelingProcessActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // A new handler is built only when the activity instance changed or nothing
                    // was remembered yet; otherwise the stored handler is passed again, so the
                    // screen receives a stable callback.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new FuelingProcessInteractionHandler(fuelingProcessActivity);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    FuelingProcessScreenKt.FuelingProcessScreen(uiState, events, countdownSecondsFlow, (Function1) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
