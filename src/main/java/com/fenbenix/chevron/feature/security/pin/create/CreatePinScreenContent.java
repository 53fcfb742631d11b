/*
 * A recomposition lambda for the create-PIN screen. It holds the modifier, both PIN strings, the
 * error message, two state flows, a focus requester and the change callback. Each invoke passes
 * all of them back into CreatePinScreen with the given composer, ignores its second argument and
 * returns Unit.
 */
package com.fenbenix.chevron.feature.security.pin.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class CreatePinScreenContent implements Function2 {
    public final Modifier modifier;
    public final String pin;
    public final String confirmPin;
    public final String errorMessage;
    public final Object pinFlow;
    public final Object confirmFlow;
    public final FocusRequester focusRequester;
    public final Function1 onPinChanged;
    public final int changed;

    /**
     * The arguments map in order: str to pin, str2 to confirmPin and str3 to errorMessage. The two
     * flows are stored as Object and cast back to StateFlow at the call.
     */
    public CreatePinScreenContent(Modifier modifier, String str, String str2, String str3, StateFlow stateFlow, StateFlow stateFlow2, FocusRequester focusRequester, Function1 function1, int i) {
        this.modifier = modifier;
        this.pin = str;
        this.confirmPin = str2;
        this.errorMessage = str3;
        this.pinFlow = stateFlow;
        this.confirmFlow = stateFlow2;
        this.focusRequester = focusRequester;
        this.onPinChanged = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CreatePinScreenKt.CreatePinScreen(this.modifier, this.pin, this.confirmPin, this.errorMessage, (StateFlow) this.pinFlow, (StateFlow) this.confirmFlow, this.focusRequester, this.onPinChanged, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
