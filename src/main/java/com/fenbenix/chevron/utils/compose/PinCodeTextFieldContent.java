/*
 * Draws the pin entry as a BasicTextField when invoked as a composable lambda. It attaches a
 * FocusRequester to the given modifier, caches a value-change callback keyed on onValueChange and
 * length, and supplies a remembered decoration lambda built from the done and clear callbacks,
 * length, text, and enabled and read-only state. It reads the incoming flag word to decide whether
 * to run or skip.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.rqOdzllHyLih;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

import com.fenbenix.chevron.feature.home.main.content.carousel.CarouselItemClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PinCodeTextFieldContent implements Function2 {
    public final Modifier $modifier;
    public final String $text;
    public final Function1 $onValueChange;
    public final int $length;
    public final boolean $visible;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final Function0 $onDone;
    public final Function0 $onClear;
    public final boolean $enabled;
    public final boolean $readOnly;

    public PinCodeTextFieldContent(Modifier modifier, String text, Function1 onValueChange, int length, boolean visible, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Function0 onDone, Function0 onClear, boolean enabled, boolean readOnly) {
        this.$modifier = modifier;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$length = length;
        this.$visible = visible;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$onDone = onDone;
        this.$onClear = onClear;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int flags = (Integer) changedObject;
        // The body runs unless the composer may skip. For example, flags 2 gives (2 & 3) != 2 as
        // false, which reports no change, so the group may be skipped; flags 3 reports a change
        // and forces execution.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1442856068, flags, -1, "com.fenbenix.chevron.utils.compose.PinCodeView.<anonymous> (PinCodeView.kt:48)");
            }
            Object rememberedRequester = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // On first composition the slot holds Empty, so the requester comes from
            // rqOdzllHyLih.aEtPW0OmNPsrNMtMe2mCF44yyJ3; otherwise the stored value is cast and
            // used as it is.
            if (rememberedRequester == companion.getEmpty()) {
                rememberedRequester = rqOdzllHyLih.aEtPW0OmNPsrNMtMe2mCF44yyJ3(composer);
            }
            Modifier focusModifier = FocusRequesterModifierKt.focusRequester(this.$modifier, (FocusRequester) rememberedRequester);
            // The non-short-circuit | makes both composer.changed calls run every time, so each
            // one records its value in the slot table. With ||, the length check would be skipped
            // whenever onValueChange changed, and the slots would fall out of step.
            boolean changed = composer.changed(this.$onValueChange) | composer.changed(this.$length);
            Object rememberedOnValueChange = composer.rememberedValue();
            // A new CarouselItemClickAction is built and stored only when onValueChange or length
            // differs from the last composition, or when nothing is stored yet; otherwise
            // BasicTextField receives the same instance.
            if (changed || rememberedOnValueChange == companion.getEmpty()) {
                rememberedOnValueChange = new CarouselItemClickAction(this.$length, 1, this.$onValueChange);
                composer.updateRememberedValue(rememberedOnValueChange);
            }
            // The decoration lambda is remembered under a fixed key, so its identity survives
            // recomposition while the callbacks, length, text and state flags it captures follow
            // the latest values.
            BasicTextFieldKt.BasicTextField(this.$text, (Function1) rememberedOnValueChange, focusModifier, this.$visible, false, null, this.$keyboardOptions, this.$keyboardActions, false, 0, 0, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1131128737, true, new PinCodeTextFieldLambda(this.$onDone, this.$onClear, this.$length, this.$text, this.$enabled, this.$readOnly), composer, 54), composer, 0, 196608, 32560);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when nothing changed and skipping is allowed, so the previously emitted
            // field stays as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
