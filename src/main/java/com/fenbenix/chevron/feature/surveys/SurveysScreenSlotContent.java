/*
 * Three composable slot bodies for the surveys screen and its integer text field, chosen by kind,
 * with content holding the one value each needs. Kind 0 takes an IntValue control and shows its
 * unit-of-measure enum name as text, kind 1 takes a State holding the count passed to
 * surveysCountView, and any other kind takes the screen's interaction handler and wires it to a
 * back button. That branch keeps a remembered SurveysClickAction, so the click callback is rebuilt
 * only when the handler changes, and a click sends SurveysInteraction.Back to the handler. Each
 * branch runs or skips its body by the same changed-mask test.
 */
package com.fenbenix.chevron.feature.surveys;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.fenbenix.chevron.model.survey.SurveyControl;
import com.fenbenix.chevron.utils.compose.CommonViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SurveysScreenSlotContent implements Function2 {
    public final int kind;
    /**
     * Untyped so one class can carry all three payloads; each branch casts it, so a mismatched
     * kind and content throws ClassCastException when the slot composes.
     */
    public final Object content;

    public SurveysScreenSlotContent(Object content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // Unit of measure label
                    SurveyControl.IntValue intValue = (SurveyControl.IntValue) this.content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1331259339, changed, -1,
                                    "com.fenbenix.chevron.feature.surveys.SurveysControlTextFieldView.<anonymous>.<anonymous> (SurveysControlTextFieldView.kt:70)");
                        }
                        // Shows the enum constant's declared identifier from name() as is, with no
                        // string resource lookup.
                        TextKt.Text_Nvy7gAk(intValue.getUnitOfMeasure().name(), null, 0L, null, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    State count = (State) this.content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1426837214, changed, -1,
                                    "com.fenbenix.chevron.feature.surveys.SurveysScreen.<anonymous>.<anonymous>.<anonymous> (SurveysScreen.kt:119)");
                        }
                        // Reading the State here, inside the slot, ties recomposition on count
                        // changes to this slot's scope; the value is cast to Number and narrowed
                        // with intValue().
                        SurveysScreenKt.surveysCountView(null, ((Number) count.getValue()).intValue(), composer, 0);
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
                    Function1 onInteraction = (Function1) this.content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1322046180, changed, -1,
                                    "com.fenbenix.chevron.feature.surveys.SurveysScreen.<anonymous>.<anonymous>.<anonymous> (SurveysScreen.kt:117)");
                        }
                        // changed compares by equality, unlike the changedInstance check in the
                        // activity content, so an equal but distinct handler keeps the stored
                        // action.
                        boolean invalid = composer.changed(onInteraction);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            // Kind 1 of SurveysClickAction invokes the captured handler with
                            // SurveysInteraction.Back when the button is clicked.
                            remembered = new SurveysClickAction(onInteraction, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        CommonViewsKt.ButtonBack(null, false, 0L, 0L, null, null, (Function0) remembered, composer, 0,
                                63);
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
