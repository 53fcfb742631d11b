/*
 * Stores the arguments of one of four composable calls and replays that call with a Composer when
 * invoked as a two-argument function. Each constructor fixes classId and packs its arguments into
 * shared Object fields, sometimes in slots whose names do not match their contents. Strings go
 * into the flow-named fields, a Shimmer or FocusRequester into senaryFlow, and a
 * SwitcherController into onSelect. invoke switches on classId, casts each field back to the type
 * its constructor stored, and calls the matching view with the saved flags. A field must be read
 * with the casts of the constructor that wrote it, or invoke throws ClassCastException.
 */
package com.fenbenix.chevron.feature.home.main.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.fenbenix.chevron.feature.security.pin.edit.EditPinScreenKt;
import com.fenbenix.chevron.feature.security.pin.edit.PinStepViewKt;
import com.fenbenix.chevron.utils.custom.SwitcherController;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class HomeContentComposable implements Function2 {
    // Selects which composable is recomposed by invoke
    public final int classId;
    /**
     * Holds a Modifier for every classId except 2, where it holds the MutableStateFlow passed as
     * EditPinScreen's first argument.
     */
    public final Object modifier;
    public final Object primaryFlow;
    public final Object secondaryFlow;
    public final Object tertiaryFlow;
    public final Object quaternaryFlow;
    public final Object quinaryFlow;
    /**
     * Holds a StateFlow for classIds 1 and 2, a Shimmer for 0 and a FocusRequester for 3.
     */
    public final Object senaryFlow;
    public final Function1 onAction;
    /**
     * Holds a Function1 except for classId 2, where it holds the SwitcherController.
     */
    public final Object onSelect;
    /**
     * Changed-flag bits supplied by the caller; invoke passes them on with the lowest bit set.
     */
    public final int changed;

    /**
     * Builds classId 1, storing all six StateFlows in argument order for HomeContentLoggedInView.
     */
    public HomeContentComposable(Modifier.Companion modifier, StateFlow primaryFlow, StateFlow secondaryFlow, StateFlow tertiaryFlow, StateFlow quaternaryFlow, StateFlow quinaryFlow, StateFlow senaryFlow, Function1 onAction, Function1 onSelect, int changed) {
        this.classId = 1;
        this.modifier = modifier;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.tertiaryFlow = tertiaryFlow;
        this.quaternaryFlow = quaternaryFlow;
        this.quinaryFlow = quinaryFlow;
        this.senaryFlow = senaryFlow;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    /**
     * Builds classId 3: the three strings go into tertiaryFlow, quaternaryFlow and quinaryFlow,
     * and the FocusRequester into senaryFlow.
     */
    public HomeContentComposable(Modifier modifier, String tertiaryText, String quaternaryText, StateFlow primaryFlow, StateFlow secondaryFlow, String quinaryText, FocusRequester focusRequester, Function1 onAction, Function1 onSelect, int changed) {
        this.classId = 3;
        this.modifier = modifier;
        this.tertiaryFlow = tertiaryText;
        this.quaternaryFlow = quaternaryText;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.quinaryFlow = quinaryText;
        this.senaryFlow = focusRequester;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    /**
     * Builds classId 0: the Shimmer goes into senaryFlow, and the StateFlow after it into
     * quinaryFlow, so the call keeps its original argument order.
     */
    public HomeContentComposable(Modifier modifier, StateFlow primaryFlow, StateFlow secondaryFlow, StateFlow tertiaryFlow, StateFlow quaternaryFlow, Shimmer shimmer, StateFlow quinaryFlow, Function1 onAction, Function1 onSelect, int changed) {
        this.classId = 0;
        this.modifier = modifier;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.tertiaryFlow = tertiaryFlow;
        this.quaternaryFlow = quaternaryFlow;
        this.senaryFlow = shimmer;
        this.quinaryFlow = quinaryFlow;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    /**
     * Builds classId 2; here the callback lands in onAction and the SwitcherController in
     * onSelect, the reverse of the other constructors' callback slots.
     */
    public HomeContentComposable(MutableStateFlow mutableStateFlow, StateFlow primaryFlow, StateFlow secondaryFlow, StateFlow tertiaryFlow, StateFlow quaternaryFlow, StateFlow quinaryFlow, StateFlow senaryFlow, SwitcherController switcherController, Function1 onAction, int changed) {
        this.classId = 2;
        this.modifier = mutableStateFlow;
        this.primaryFlow = primaryFlow;
        this.secondaryFlow = secondaryFlow;
        this.tertiaryFlow = tertiaryFlow;
        this.quaternaryFlow = quaternaryFlow;
        this.quinaryFlow = quinaryFlow;
        this.senaryFlow = senaryFlow;
        this.onSelect = switcherController;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cases 0 to 2 are explicit; default serves classId 3 and would also catch any other
        // value.
        switch (this.classId) {
            case 0:
                // The second argument is only cast to Integer; its value is not used, because the
                // flags come from the stored changed field.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the flags; for
                // example, a stored changed of 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeCollapsingContentViewKt.HomeCollapsingContentView((Modifier) this.modifier, (StateFlow) this.primaryFlow, (StateFlow) this.secondaryFlow, (StateFlow) this.tertiaryFlow, (StateFlow) this.quaternaryFlow, (Shimmer) this.senaryFlow, (StateFlow) this.quinaryFlow, this.onAction, (Function1) this.onSelect, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeContentLoggedInViewKt.HomeContentLoggedInView((Modifier.Companion) this.modifier, (StateFlow) this.primaryFlow, (StateFlow) this.secondaryFlow, (StateFlow) this.tertiaryFlow, (StateFlow) this.quaternaryFlow, (StateFlow) this.quinaryFlow, (StateFlow) this.senaryFlow, this.onAction, (Function1) this.onSelect, composer2, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The SwitcherController is passed before onAction, matching EditPinScreen's
                // parameter order rather than the field order.
                EditPinScreenKt.EditPinScreen((MutableStateFlow) this.modifier, (StateFlow) this.primaryFlow, (StateFlow) this.secondaryFlow, (StateFlow) this.tertiaryFlow, (StateFlow) this.quaternaryFlow, (StateFlow) this.quinaryFlow, (StateFlow) this.senaryFlow, (SwitcherController) this.onSelect, this.onAction, composer3, updatedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // PinStepView takes the two strings before the two StateFlows, so the fields are
                // passed out of their naming order.
                PinStepViewKt.PinStepView((Modifier) this.modifier, (String) this.tertiaryFlow, (String) this.quaternaryFlow, (StateFlow) this.primaryFlow, (StateFlow) this.secondaryFlow, (String) this.quinaryFlow, (FocusRequester) this.senaryFlow, this.onAction, (Function1) this.onSelect, composer4, updatedFlags4);
                return Unit.INSTANCE;
        }
    }
}
