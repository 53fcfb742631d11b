/*
 * Keeps the arguments of one PinCodeView call and reissues that call with each Composer passed to
 * invoke. The arguments are the pin text and its length, error and read-only state, the click, IME
 * and value-change callbacks, and the keyboard settings. Nothing is computed here apart from the
 * flag words, and the stored values go through in the order they were captured.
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

public final class PinCodeFieldContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Function0 $onImeAction;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final int $length;
    public final String $pin;
    public final Function1 $onValueChange;
    public final boolean $isError;
    public final Function0 $onPinClick;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;

    public PinCodeFieldContent(Modifier modifier, boolean enabled, boolean readOnly, int length, String pin, Function1 onValueChange, boolean isError, Function0 onPinClick, Function0 onImeAction, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int changed, int changed1, int defaultFlags) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$length = length;
        this.$pin = pin;
        this.$onValueChange = onValueChange;
        this.$isError = isError;
        this.$onPinClick = onPinClick;
        this.$onImeAction = onImeAction;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Two changed words are needed because PinCodeView has more parameters than one word
        // covers. Only the first word gets 1 ORed in, both words pass through updateChangedFlags,
        // and $$default is forwarded raw.
        PinCodeViewKt.PinCodeView(this.$modifier, this.$enabled, this.$readOnly, this.$length, this.$pin, this.$onValueChange, this.$isError, this.$onPinClick, this.$onImeAction, this.$keyboardOptions, this.$keyboardActions, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
