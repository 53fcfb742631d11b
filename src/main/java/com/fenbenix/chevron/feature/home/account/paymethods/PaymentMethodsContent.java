/*
 * Supplies the two nested composable bodies of the payment-methods activity, chosen by the id
 * given at construction; each captures the activity, an activity-result launcher and a boolean
 * flag. Any id other than 0 is the outer body: it wraps AppTheme around a remembered composable
 * lambda that is a new instance of this class with id 0 and the same three captured values. Id 0
 * is the inner body: it reads the view model's loading and UI state flows and hands them, with a
 * remembered azfMkAwbFLD0In built from the same three values, to PaymentMethodsScreen as its
 * interaction callback.
 */
package com.fenbenix.chevron.feature.home.account.paymethods;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.pager.azfMkAwbFLD0In;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final /* synthetic */ class PaymentMethodsContent implements Function2 {
    public final int lambdaId;
    public final PaymentMethodsActivity activity;
    public final ActivityResultLauncher launcher;
    public final boolean flag;

    public /* synthetic */ PaymentMethodsContent(PaymentMethodsActivity paymentMethodsActivity, ActivityResultLauncher activityResultLauncher, boolean z, int i) {
        this.lambdaId = i;
        this.activity = paymentMethodsActivity;
        this.launcher = activityResultLauncher;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit2 = Unit.INSTANCE;
        int i = this.lambdaId;
        boolean z = this.flag;
        ActivityResultLauncher activityResultLauncher = this.launcher;
        PaymentMethodsActivity paymentMethodsActivity = this.activity;
        boolean z2 = false;
        switch (i) {
            // The default branch is listed first but handles every id except 0.
            default:
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                PaymentMethodsActivity.Companion companion = PaymentMethodsActivity.Companion;
                // When the low two bits of the changed flags equal 2, for example 2 or 6, the
                // composer may skip the group; values such as 0, 1 or 3 ask it to run the body.
                if (!composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1169302571, changedFlags, -1, "com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity.onCreate.<anonymous> (PaymentMethodsActivity.kt:48)");
                    }
                    // Key 656253215 is the same key that the id 0 branch uses for its trace event.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(656253215, true, new PaymentMethodsContent(paymentMethodsActivity, activityResultLauncher, z, 0), composer, 54), composer, 48);
                    // The end call is guarded by the same check as the start, so trace events stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit2;
            case 0:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                PaymentMethodsActivity.Companion companion2 = PaymentMethodsActivity.Companion;
                int i3 = intValue & 1;
                if ((intValue & 3) != 2) {
                    z2 = true;
                }
                if (!composer2.shouldExecute(z2, i3)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(656253215, intValue, -1, "com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity.onCreate.<anonymous>.<anonymous> (PaymentMethodsActivity.kt:49)");
                    }
                    MutableStateFlow isLoading = paymentMethodsActivity.getViewModel().isLoading;
                    StateFlow uiState = paymentMethodsActivity.getViewModel().uiState;
                    // The non-short-circuit OR runs every check, so the composer compares each
                    // captured value; a change in any of them, or an empty slot on first
                    // composition, rebuilds the handler.
                    boolean changedInstance = composer2.changedInstance(paymentMethodsActivity) | composer2.changedInstance(activityResultLauncher) | composer2.changed(z);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new azfMkAwbFLD0In(paymentMethodsActivity, activityResultLauncher, z);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function1 onInteraction = (Function1) rememberedValue;
                    PaymentMethodsScreenKt.PaymentMethodsScreen(isLoading, uiState, onInteraction, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit2;
        }
    }
}
