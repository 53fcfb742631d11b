/*
 * Builds the tutorial screen's composable content as one two-argument function whose branch is
 * picked by a captured index. Index 0 wraps the content in the app theme and creates a second
 * instance with index 1 as its body; that body shows the fuel screen for FUEL_UP and throws for
 * any other type. The screen's callback is remembered against the activity so recompositions reuse
 * it.
 */
package com.fenbenix.chevron.feature.tutorial;

import androidx.compose.foundation.text.rqOdzllHyLih;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.offers.sweepstakes.ErrorCallback;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HowItWorksContentLambda implements Function2 {
    /**
     * Only 0 is tested in invoke; any other value runs the screen branch.
     */
    public final int switchIndex;
    public final HowItWorksType type;
    public final HowItWorksActivity activity;

    public HowItWorksContentLambda(HowItWorksType type, HowItWorksActivity activity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.type = type;
        this.activity = activity;
    }

    // 0: themed root content, otherwise: the screen for the captured type
    @Override
    public final Object invoke(Object object, Object object2) {
        int index = this.switchIndex;
        boolean fallback = false;
        HowItWorksActivity activity = this.activity;

        HowItWorksType type = this.type;

        Composer composer = (Composer) object;
        // Second argument is the change-flag mask passed by the composer.
        int intValue = ((Integer) object2).intValue();
        switch (index) {
            case 0:
                int changed = intValue;
                HowItWorksActivity.Companion companion = HowItWorksActivity.Companion;

                // With changed = 2 the low two bits equal 2, so the first argument is false and
                // the composer may skip; with changed = 0 or 1 it is true and the body runs. The
                // lowest bit is passed as its own argument.
                if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-565153305, changed, -1, "com.fenbenix.chevron.feature.tutorial.HowItWorksActivity.onCreate.<anonymous> (HowItWorksActivity.kt:25)");
                    }

                    // The nested lambda is keyed 1462654941, the same key its trace start uses,
                    // and index 1 sends its calls to the screen branch.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1462654941, true, new HowItWorksContentLambda(type, activity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            default:
                int innerChanged = intValue;
                HowItWorksActivity.Companion innerCompanion = HowItWorksActivity.Companion;

                if (composer.shouldExecute((innerChanged & 3) != 2, innerChanged & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1462654941, innerChanged, -1, "com.fenbenix.chevron.feature.tutorial.HowItWorksActivity.onCreate.<anonymous>.<anonymous> (HowItWorksActivity.kt:26)");
                    }

                    switch (type) {
                        case FUEL_UP:
                            composer.startReplaceGroup(1157095048);
                            // The callback is rebuilt only when the activity instance changed or
                            // nothing was remembered yet; otherwise the stored one is reused.
                            boolean changedInstance = composer.changedInstance(activity);
                            Object rememberedValue = composer.rememberedValue();
                            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                                rememberedValue = new ErrorCallback(activity, 4);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            HowItWorksFuelScreenKt.HowItWorksFuelScreen((Function0) rememberedValue, composer, 0);
                            // Closes the replace group opened for the FUEL_UP case before the
                            // trace ends.
                            composer.endReplaceGroup();
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                            break;
                        default:
                            // Any type other than FUEL_UP throws here, so the trace opened above
                            // is not ended on that path.
                            throw rqOdzllHyLih.eSUaxyX4OzoNEdBRWpkZAI3vPx(composer, 1157093206);
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
