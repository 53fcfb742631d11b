/*
 * Supplies the two nested composable bodies of the new-phone activity, chosen by the id given at
 * construction. Id 0 is the outer body: it wraps AppTheme around a remembered composable lambda
 * that is a second instance of this class with id 1. Any other id is the inner body: it reads the
 * view model's loading flow and UI state flow and passes them, with a remembered interaction
 * handler, to EnterNewPhoneScreen. Both bodies return Unit and share only the captured activity.
 */
package com.fenbenix.chevron.feature.home.account.newphone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final /* synthetic */ class EnterNewPhoneContent implements Function2 {
    public final int lambdaId;
    public final EnterNewPhoneActivity activity;

    public /* synthetic */ EnterNewPhoneContent(EnterNewPhoneActivity enterNewPhoneActivity, int i) {
        this.lambdaId = i;
        this.activity = enterNewPhoneActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2 = Unit.INSTANCE;
        int i = this.lambdaId;
        boolean z = false;
        EnterNewPhoneActivity enterNewPhoneActivity = this.activity;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                int i3 = EnterNewPhoneActivity.$stable;
                // When the low two bits of the changed flags equal 2, as with flags 2 or 6, the
                // first argument is false and the composer may skip this group; values such as 0,
                // 1 or 3 ask it to run the body.
                if (!composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events start only while a trace is in progress, and the end call is
                    // guarded the same way so the two stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-802652947, changedFlags, -1, "com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneActivity.onCreate.<anonymous> (EnterNewPhoneActivity.kt:61)");
                    }
                    // Key -1032685769 matches the trace key used by the id 1 branch, and
                    // remembering the lambda lets recompositions reuse it.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-1032685769, true, new EnterNewPhoneContent(enterNewPhoneActivity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit2;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                int i4 = EnterNewPhoneActivity.$stable;
                int i2 = intValue & 1;
                if (((intValue & 3) == 2) == false) {
                    z = true;
                }
                if (!composer2.shouldExecute(z, i2)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1032685769, intValue, -1, "com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneActivity.onCreate.<anonymous>.<anonymous> (EnterNewPhoneActivity.kt:62)");
                    }
                    MutableStateFlow isLoading = enterNewPhoneActivity.getViewModel().isLoading;
                    StateFlow uiState = enterNewPhoneActivity.getViewModel().uiState;
                    boolean changedInstance = composer2.changedInstance(enterNewPhoneActivity);
                    Object rememberedValue = composer2.rememberedValue();
                    // The handler is rebuilt only when the slot is empty, which is the case on
                    // first composition, or when the activity instance has changed; otherwise the
                    // same Function1 is reused across recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new EnterNewPhoneInteractionHandler(enterNewPhoneActivity, 3);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function1 onInteraction = (Function1) rememberedValue;
                    EnterNewPhoneScreenKt.EnterNewPhoneScreen(isLoading, uiState, onInteraction, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit2;
        }
    }
}
