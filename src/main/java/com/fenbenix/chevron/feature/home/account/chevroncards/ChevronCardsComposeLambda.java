/*
 * Supplies the two nested composable bodies of the ChevronCardsActivity screen, and lambdaId
 * chooses between them. Body 0 applies AppTheme and passes it a remembered composable lambda,
 * which is a new instance of this class with id 1. Body 1 builds or reuses a CallbackDispatcher
 * for the activity and hands it to ChevronCardsScreen as its callback. Both bodies follow one
 * pattern: skip when the composer allows it, bracket the work with trace events while tracing is
 * on, and return Unit.
 */
package com.fenbenix.chevron.feature.home.account.chevroncards;

import animation.preview.CallbackDispatcher;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChevronCardsComposeLambda implements Function2 {
    public ChevronCardsComposeLambda(ChevronCardsActivity chevronCardsActivity, int i) {
        this.lambdaId = i;
        this.activity = chevronCardsActivity;
    }

    // Selects which composable body this instance runs.
    public final int lambdaId;

    public final ChevronCardsActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These are Compose change flags. When the low two bits equal 2 (for example changed = 6,
        // since 6 & 3 = 2), the composer may skip this group; any other value makes the body run.
        int changed = (Integer) obj2;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-998110177, changed, -1, "com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity.onCreate.<anonymous> (ChevronCardsActivity.kt:26)");
                    }
                    // The key 1278647273 matches the trace key used by the default body, which is
                    // the body this nested instance runs.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1278647273, true, new ChevronCardsComposeLambda(activity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any lambdaId other than 0 lands here.
            default:
                Composer composer2 = (Composer) obj;
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1278647273, changed, -1, "com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity.onCreate.<anonymous>.<anonymous> (ChevronCardsActivity.kt:27)");
                    }
                    ChevronCardsActivity chevronCardsActivity = activity;
                    boolean changedInstance = composer2.changedInstance(chevronCardsActivity);
                    Object rememberedValue = composer2.rememberedValue();
                    // A new dispatcher is stored only when the activity instance differs or
                    // nothing is remembered yet, so later recompositions keep passing the same
                    // callback object.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new CallbackDispatcher(chevronCardsActivity, 23);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    ChevronCardsScreenKt.ChevronCardsScreen((Function1) rememberedValue, composer2, 0);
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
