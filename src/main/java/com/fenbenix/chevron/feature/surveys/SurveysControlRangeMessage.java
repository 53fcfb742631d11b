/*
 * Composable body that shows an out-of-range hint under an integer survey field. When the visible
 * flag is true, it compares the current value in valueState with the control's min and max and
 * renders a Text naming the violated bound through a formatted string resource; otherwise it emits
 * no text. The flag and the value are Compose state read during composition, so a change to either
 * re-runs this body.
 */
package com.fenbenix.chevron.feature.surveys;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;

import com.fenbenix.chevron.model.survey.SurveyControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurveysControlRangeMessage implements Function2 {
    /**
     * Its value is cast to Boolean, so the State must hold a non-null Boolean.
     */
    public final State messageVisible;
    public final MutableIntState valueState;
    public final SurveyControl.IntValue range;

    public SurveysControlRangeMessage(State state, MutableIntState mutableIntState, SurveyControl.IntValue intValue) {
        this.messageVisible = state;
        this.valueState = mutableIntState;
        this.range = intValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = (Integer) changedArg;
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68318814, i, -1,
                        "com.fenbenix.chevron.feature.surveys.SurveysControlTextFieldView.<anonymous>.<anonymous> (SurveysControlTextFieldView.kt:82)");
            }
            // Every branch opens a replace group, and the single endReplaceGroup after the if/else
            // closes whichever one was started, so the starts and that end must stay paired.
            if ((Boolean) this.messageVisible.getValue()) {
                composer.startReplaceGroup(-528655620);
                MutableIntState mutableIntState = this.valueState;
                // Example: with min 1 and max 10, a value of 0 gives the min_value_is text
                // formatted with 1, a value of 12 gives max_value_is formatted with 10, and a
                // value of 5 gives an empty string.
                int currentValue = mutableIntState.getIntValue();
                SurveyControl.IntValue intValue = this.range;
                String str;
                // Names the bound that the current value falls outside of
                if (currentValue < intValue.getMin()) {
                    composer.startReplaceGroup(1229876597);
                    str = StringResources_androidKt.stringResource(com.chevron.extramile.R.string.min_value_is,
                            new Object[]{Integer.valueOf(intValue.getMin())}, composer, 0);
                    composer.endReplaceGroup();
                } else if (mutableIntState.getIntValue() > intValue.getMax()) {
                    composer.startReplaceGroup(1229880661);
                    str = StringResources_androidKt.stringResource(com.chevron.extramile.R.string.max_value_is,
                            new Object[]{Integer.valueOf(intValue.getMax())}, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // An in-range value still emits a Text composable, with empty content, while
                    // the flag is true.
                    composer.startReplaceGroup(-528315552);
                    composer.endReplaceGroup();
                    str = "";
                }
                TextKt.Text_Nvy7gAk(str, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142);
            } else {
                // The hidden case opens its own group so the shared endReplaceGroup below still
                // has a matching start.
                composer.startReplaceGroup(-532674460);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
