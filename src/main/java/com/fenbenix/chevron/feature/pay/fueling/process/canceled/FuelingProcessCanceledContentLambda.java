/*
 * Supplies the two composable bodies of the canceled-fueling dialog, picked by lambdaId. Id 0
 * wraps content in AppTheme and builds an id 1 instance as that content. Id 1 reads the body and
 * message strings from the dialog's lazily created view model and renders
 * FuelingProcessCanceledView. User interactions go to an InteractionDispatcher that wraps the
 * dialog.
 */
package com.fenbenix.chevron.feature.pay.fueling.process.canceled;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FuelingProcessCanceledContentLambda implements Function2 {
    public final int lambdaId;
    public final FuelingProcessCanceledDialog dialog;

    public FuelingProcessCanceledContentLambda(FuelingProcessCanceledDialog fuelingProcessCanceledDialog, int i) {
        this.lambdaId = i;
        this.dialog = fuelingProcessCanceledDialog;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FuelingProcessCanceledDialog fuelingProcessCanceledDialog = this.dialog;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // 0: themed wrapper, otherwise the canceled view inside it
        switch (this.lambdaId) {
            case 0:
                // Low bits equal to 2 mean nothing changed, so the composer may skip the body and
                // reach skipToGroupEnd; other values run it.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1883230329, intValue, -1, "com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledDialog.onCreateView.<anonymous>.<anonymous> (FuelingProcessCanceledDialog.kt:24)");
                    }
                    // Remembering the inner lambda under its own key keeps it from being rebuilt
                    // on each recomposition of the theme wrapper.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(177253487, true, new FuelingProcessCanceledContentLambda(fuelingProcessCanceledDialog, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Only the Lazy holder is read here; the view model itself is created on the first
                // getValue below, and only when the body actually runs.
                Lazy lazy = fuelingProcessCanceledDialog.viewModel;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(177253487, intValue, -1, "com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledDialog.onCreateView.<anonymous>.<anonymous>.<anonymous> (FuelingProcessCanceledDialog.kt:25)");
                    }
                    // Both strings are read once per composition and passed as plain values, so
                    // the view does not observe later changes to them.
                    String body = ((FuelingProcessCanceledViewModel) lazy.getValue()).body;
                    String message = ((FuelingProcessCanceledViewModel) lazy.getValue()).message;
                    boolean changedInstance = composer.changedInstance(fuelingProcessCanceledDialog);
                    Object rememberedValue = composer.rememberedValue();
                    // The dispatcher is rebuilt only when the dialog instance changed or no value
                    // was remembered yet, which keeps the callback the view receives stable across
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new InteractionDispatcher(fuelingProcessCanceledDialog, 18);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    FuelingProcessCanceledViewKt.FuelingProcessCanceledView(body, message, (Function1) rememberedValue, composer, 0);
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
