/*
 * Supplies the two nested composable bodies of the DeleteAccountActivity screen, and lambdaId
 * chooses between them. Body 0 applies AppTheme around a remembered composable lambda, which is a
 * new instance of this class with id 1. Body 1 builds or reuses a DeleteAccountInteractionHandler
 * for the activity and passes it to DeleteAccountScreen as the interaction callback. Each body
 * skips when the composer allows it and brackets its work with trace events while tracing is on.
 */
package com.fenbenix.chevron.feature.home.account.delete;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountComposeLambda implements Function2 {
    public DeleteAccountComposeLambda(DeleteAccountActivity deleteAccountActivity, int i) {
        this.lambdaId = i;
        this.activity = deleteAccountActivity;
    }

    // Selects which composable body this instance runs.
    public final int lambdaId;

    public final DeleteAccountActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteAccountActivity deleteAccountActivity = this.activity;
        // These are Compose change flags. A low-two-bit value of 2 (for example changed = 2, where
        // 2 & 3 = 2) lets the composer skip this group; for changed = 1 the body runs.
        int changed = (Integer) obj2;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(291055434, changed, -1, "com.fenbenix.chevron.feature.home.account.delete.DeleteAccountActivity.onCreate.<anonymous> (DeleteAccountActivity.kt:19)");
                    }
                    // The key 831597588 is the same one the default body uses for its trace, tying
                    // this nested instance to that body.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(831597588, true, new DeleteAccountComposeLambda(deleteAccountActivity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every lambdaId except 0 runs this body.
            default:
                Composer composer2 = (Composer) obj;
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(831597588, changed, -1, "com.fenbenix.chevron.feature.home.account.delete.DeleteAccountActivity.onCreate.<anonymous>.<anonymous> (DeleteAccountActivity.kt:20)");
                    }
                    boolean changedInstance = composer2.changedInstance(deleteAccountActivity);
                    Object rememberedValue = composer2.rememberedValue();
                    // The handler is rebuilt only when the activity instance changed or no value
                    // is stored yet; otherwise DeleteAccountScreen receives the remembered one.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DeleteAccountInteractionHandler(deleteAccountActivity, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    DeleteAccountScreenKt.DeleteAccountScreen((Function1) rememberedValue, composer2, 0);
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
