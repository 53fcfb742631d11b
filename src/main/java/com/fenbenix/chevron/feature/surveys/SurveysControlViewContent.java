/*
 * Restart callback for two selector composables. It captures every argument of one call and, when
 * invoked with a Composer, calls SurveysControlMultiSelectorView for kind 0 or
 * SurveysControlSelectorView for any other kind with the same arguments. It ignores the incoming
 * changed value and instead passes the stored changedFlags with bit 0 set through
 * updateChangedFlags; that is the bit the composable bodies in these files pass as the second
 * argument to shouldExecute.
 */
package com.fenbenix.chevron.feature.surveys;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.model.survey.SurveyControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SurveysControlViewContent implements Function2 {
    /**
     * 0 selects the multi-selector and anything else the single selector; both take the same
     * parameter list, so one class serves both.
     */
    public final int kind;
    public final Modifier modifier;
    public final SurveysControlsStateStorage storage;
    public final int index;
    public final SurveyControl.Selector selector;
    public final State selectedOptions;
    public final State selectedState;
    public final MutableState errorState;
    public final Function1 onChange;
    /**
     * The changed mask from the original call, reused on every restart instead of the value passed
     * to invoke.
     */
    public final int changedFlags;

    public SurveysControlViewContent(Modifier modifier, SurveysControlsStateStorage storage, int index, SurveyControl.Selector selector, State selectedOptions, State selectedState, MutableState errorState, Function1 function1, int changedFlags, int i) {
        this.kind = i;
        this.modifier = modifier;
        this.storage = storage;
        this.index = index;
        this.selector = selector;
        this.selectedOptions = selectedOptions;
        this.selectedState = selectedState;
        this.errorState = errorState;
        this.onChange = function1;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // changedArg is unused here; only the composer comes from the caller, and
                    // every other argument is the one captured at construction.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SurveysControlMultiSelectorViewKt.SurveysControlMultiSelectorView(this.modifier, this.storage,
                            this.index, this.selector, this.selectedOptions, this.selectedState, this.errorState,
                            this.onChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SurveysControlSelectorViewKt.SurveysControlSelectorView(this.modifier, this.storage,
                            this.index, this.selector, this.selectedOptions, this.selectedState, this.errorState,
                            this.onChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
