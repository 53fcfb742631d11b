/*
 * Compose content for the store selector dialog, split into two bodies chosen by caseIndex. Case 0
 * applies AppTheme and passes it a remembered instance of this class with caseIndex 1 as content.
 * That second body reads the view model's state flow and renders StoreSelectorScreen with an
 * interaction callback. The callback is an InteractionDispatcher held in the composer's remembered
 * slot and rebuilt only when the dialog instance changes.
 */
package com.fenbenix.chevron.feature.home.storeselector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class StoreSelectorContentLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int caseIndex;
    public final StoreSelectorDialog dialog;

    public StoreSelectorContentLambda(StoreSelectorDialog storeSelectorDialog, int i) {
        this.caseIndex = i;
        this.dialog = storeSelectorDialog;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any index other than 0 falls through to the screen body.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                StoreSelectorDialog.Companion companion2 = StoreSelectorDialog.Companion;
                // The low two bits of the changed flags decide whether skipping is allowed: for
                // intValue 2, 2 & 3 is 2, so false is passed and the composer may jump to
                // skipToGroupEnd; for intValue 3 the check passes true with bit 0 set.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-777928872, intValue, -1, "com.fenbenix.chevron.feature.home.storeselector.StoreSelectorDialog.onCreateView.<anonymous>.<anonymous> (StoreSelectorDialog.kt:35)");
                    }
                    // rememberComposableLambda keeps one nested lambda across recompositions under
                    // key 560531534, which is the same key the inner body uses when it starts its
                    // trace.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(560531534, true, new StoreSelectorContentLambda(this.dialog, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                StoreSelectorDialog.Companion companion3 = StoreSelectorDialog.Companion;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(560531534, intValue2, -1, "com.fenbenix.chevron.feature.home.storeselector.StoreSelectorDialog.onCreateView.<anonymous>.<anonymous>.<anonymous> (StoreSelectorDialog.kt:36)");
                    }
                    // viewModelLazy.getValue() resolves the view model on first use; the screen
                    // receives the flow itself, not a snapshot of its value.
                    StateFlow stateFlow = ((StoreSelectorViewModel) this.dialog.viewModelLazy.getValue()).state;
                    boolean changedInstance = composer2.changedInstance(this.dialog);
                    Object rememberedValue = composer2.rememberedValue();
                    // The dispatcher is reused unless the dialog instance changed or the slot is
                    // still empty, so StoreSelectorScreen gets a stable callback between
                    // recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new InteractionDispatcher(this.dialog, 5);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    StoreSelectorScreenKt.StoreSelectorScreen(stateFlow, (Function1) rememberedValue, composer2, 0);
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
