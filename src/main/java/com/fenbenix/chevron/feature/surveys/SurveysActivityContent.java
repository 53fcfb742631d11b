/*
 * Provides the two nested composable bodies an activity hands to Compose. Kind 0 wraps everything
 * in AppTheme and, as its content, creates a second instance with kind 1, which reads the
 * activity's view model and renders the surveys screen. Both bodies share the activity reference.
 * The view model's count and error flows and its two control lists go straight to surveysScreen,
 * and user interactions come back through a remembered SurveysInteractionLambda built on the same
 * activity.
 */
package com.fenbenix.chevron.feature.surveys;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SurveysActivityContent implements Function2 {
    /**
     * Selects the body: 0 for the themed wrapper, any other value for the screen itself; the
     * wrapper always constructs its inner instance with 1.
     */
    public final int kind;
    public final SurveysActivity activity;

    public SurveysActivityContent(SurveysActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        SurveysActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Theme wrapper around the screen content
                    Composer composer = (Composer) composerArg;
                    int i = (Integer) changedArg;
                    int stable = SurveysActivity.$stable;
                    // Runs the body unless the low two bits of the changed mask equal 2 and the
                    // composer allows skipping; in that case skipToGroupEnd keeps the previously
                    // emitted output for this group.
                    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1581988280, i, -1, "com.fenbenix.chevron.feature.surveys.SurveysActivity.onCreate.<anonymous> (SurveysActivity.kt:20)");
                        }
                        // The inner lambda is created with kind 1, so the default branch renders
                        // inside the theme; rememberComposableLambda keeps one lambda instance
                        // under its key across recompositions.
                        AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1928726802, true, new SurveysActivityContent(activity, 1), composer, 54), composer, 48);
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
                    Composer composer = (Composer) composerArg;
                    int i = (Integer) changedArg;
                    int stable = SurveysActivity.$stable;
                    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1928726802, i, -1, "com.fenbenix.chevron.feature.surveys.SurveysActivity.onCreate.<anonymous>.<anonymous> (SurveysActivity.kt:21)");
                        }
                        // All four values are read from getViewModel() each time this body
                        // executes; the flows themselves are passed rather than snapshots of their
                        // current values.
                        MutableStateFlow stateFlow = activity.getViewModel().countState;
                        ArrayList list = activity.getViewModel().intControls;
                        ArrayList list2 = activity.getViewModel().selectorControls;
                        StateFlow stateFlow2 = activity.getViewModel().errorState;
                        // The callback is rebuilt only when the activity instance differs from the
                        // last composition or nothing has been stored yet, so surveysScreen
                        // receives the same Function1 object while the activity stays the same.
                        boolean changedInstance = composer.changedInstance(activity);
                        Object remembered = composer.rememberedValue();
                        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                            remembered = new SurveysInteractionLambda(activity, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        SurveysScreenKt.surveysScreen(stateFlow, list, list2, stateFlow2, (Function1) remembered, composer, 0);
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
