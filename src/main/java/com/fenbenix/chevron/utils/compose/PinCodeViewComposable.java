/*
 * Captures every argument of one PinCodeViewKt.PinCodeView call and replays that call when invoked
 * as a two-argument function with a Composer. The constructor stores its fourteen parameters
 * unchanged in final fields, so each invoke passes the same PIN value, callbacks and keyboard
 * settings that were present when the object was built; a newer pinValue needs a new instance.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PinCodeViewComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final int pinLength;
    public final String pinValue;
    public final Function1 onPinChange;
    public final boolean autoSubmit;
    public final Function0 onComplete;
    public final Function0 onCancel;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final int changedFlags;
    public final int changedFlags2;
    public final int extraFlags;

    public PinCodeViewComposable(Modifier modifier, boolean enabled, boolean readOnly, int pinLength, String pinValue, Function1 onPinChange, boolean autoSubmit, Function0 onComplete, Function0 onCancel, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int changedFlags, int changedFlags2, int extraFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.pinLength = pinLength;
        this.pinValue = pinValue;
        this.onPinChange = onPinChange;
        this.autoSubmit = autoSubmit;
        this.onComplete = onComplete;
        this.onCancel = onCancel;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the Composer argument is used; the second is cast to Number and unboxed, then
        // ignored, so a non-Number value still throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Argument order must match PinCodeView's parameters, with the Composer before the three
        // flag ints; changedFlags gets bit 0 set by the OR with 1, so 0 becomes 1, before both
        // changed-flag words pass through updateChangedFlags.
        PinCodeViewKt.PinCodeView(this.modifier, this.enabled, this.readOnly, this.pinLength, this.pinValue, this.onPinChange, this.autoSubmit, this.onComplete, this.onCancel, this.keyboardOptions, this.keyboardActions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
