/*
 * Builds the Compose content for the offer unlock activity in two levels. An instance with type 0
 * wraps everything in AppTheme and supplies, as the theme's content, a second instance with type 1
 * over the same activity. That second level reads the view model's state flow and passes it, with
 * a remembered interaction handler, to GameOfferUnlockScreen. Both levels take the composer and
 * the changed flags as their two arguments and return Unit.
 */
package com.fenbenix.chevron.feature.offers.wheel.unlock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class OfferUnlockContentLambda implements Function2 {

    /**
     * Zero selects the outer themed level; any other value selects the inner screen level.
     */
    public final int type;

    public final GameOfferUnlockActivity activity;

    public OfferUnlockContentLambda(GameOfferUnlockActivity gameOfferUnlockActivity, int i) {
        this.type = i;
        this.activity = gameOfferUnlockActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GameOfferUnlockActivity.Companion companion;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int type = this.type;
        GameOfferUnlockActivity gameOfferUnlockActivity = this.activity;
        switch (type) {
            case 0:
                companion = GameOfferUnlockActivity.Companion;
                // The low two bits of the flags equal 2 when no input changed, for example flags 2
                // give 2 & 3 = 2, so the composer is allowed to skip this group.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1744379459, intValue, -1, "com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockActivity.onCreate.<anonymous> (GameOfferUnlockActivity.kt:48)");
                }
                // The inner instance is remembered under the same key that its own trace uses, so
                // recomposition reuses it instead of creating a new lambda each time.
                AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(532377991, true, new OfferUnlockContentLambda(gameOfferUnlockActivity, 1), composer, 54), composer, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            default:
                companion = GameOfferUnlockActivity.Companion;
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(532377991, intValue, -1, "com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockActivity.onCreate.<anonymous>.<anonymous> (GameOfferUnlockActivity.kt:49)");
                }
                StateFlow stateFlow = gameOfferUnlockActivity.getViewModel().getState();
                // The handler is rebuilt only when a different activity instance arrives or
                // nothing is stored yet. Otherwise the same callback object is passed on, which
                // keeps the screen's input unchanged across recompositions.
                boolean changedInstance = composer.changedInstance(gameOfferUnlockActivity);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new GameOfferUnlockInteractionHandler(gameOfferUnlockActivity);
                    composer.updateRememberedValue(rememberedValue);
                }
                GameOfferUnlockScreenKt.GameOfferUnlockScreen(stateFlow, (Function1) rememberedValue, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
