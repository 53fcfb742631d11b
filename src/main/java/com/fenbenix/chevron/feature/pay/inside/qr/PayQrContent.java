/*
 * Supplies the Compose content for the QR pay activity as a callback on a Composer and change
 * mask, fixed to one PayInsideData and activity at construction. Variant 0 wraps a new variant-1
 * instance, sharing that data and activity, in AppTheme. Variant 1 draws PayQRScreen from the data
 * with a remembered InteractionDispatcher built around the activity. Both may skip their body when
 * the composer allows.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayQrContent implements Function2 {
    // 0: themed root content, otherwise the QR screen shown inside the theme
    public final int variant;
    public final PayInsideViewModel.PayInsideData data;
    public final PayQrActivity activity;

    public PayQrContent(PayInsideViewModel.PayInsideData payInsideData, PayQrActivity payQrActivity, int i) {
        this.variant = i;
        this.data = payInsideData;
        this.activity = payQrActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PayQrActivity activity = this.activity;
        PayInsideViewModel.PayInsideData data = this.data;
        // Both arguments are cast before the switch, so either variant throws ClassCastException
        // unless given a Composer and an Integer.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0:
                {
                    // A mask whose low two bits are 2, such as 6, lets the composer skip, while 0
                    // or 1 makes the body run.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2048079674, intValue, -1, "com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity.onCreate.<anonymous>.<anonymous> (PayQrActivity.kt:36)");
                        }
                        // The key matches the one variant 1 traces with; the data is the instance
                        // captured at construction, so showing other data takes a new
                        // PayQrContent.
                        AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1545962300, true, new PayQrContent(data, activity, 1), composer, 54), composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1545962300, intValue, -1, "com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (PayQrActivity.kt:37)");
                        }
                        // The dispatcher is rebuilt only on first composition or when the activity
                        // instance changes, which keeps one callback object for PayQRScreen across
                        // recompositions.
                        boolean changedInstance = composer.changedInstance(activity);
                        Object dispatcher = composer.rememberedValue();
                        if (changedInstance || dispatcher == Composer.Companion.getEmpty()) {
                            dispatcher = new InteractionDispatcher(activity, 20);
                            composer.updateRememberedValue(dispatcher);
                        }
                        PayQRScreenKt.PayQRScreen(data, (Function1) dispatcher, composer, 0);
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
}
