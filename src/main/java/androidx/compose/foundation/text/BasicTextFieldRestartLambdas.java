package androidx.compose.foundation.text;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Several lambdas merged into one class; the int field selects which body runs
public final class BasicTextFieldRestartLambdas implements Function2 {
    public final int selector;
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final Function3 decorationBox;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The first argument is kept as Object because its type depends on the index: case 0 casts it
     * to TextFieldValue, and every other index casts it to String. All other arguments are
     * forwarded unchanged, in this order, to both bodies.
     */
    public BasicTextFieldRestartLambdas(Object $value, Function1 $onValueChange, Modifier $modifier, boolean $enabled, boolean $readOnly, TextStyle $textStyle, KeyboardOptions $keyboardOptions, KeyboardActions $keyboardActions, boolean $flag, int $maxLines, VisualTransformation $visualTransformation, Function1 $callback, MutableInteractionSource $interactionSource, Brush $cursorBrush, Function3 $innerTextField, int $changed, int $changed1, int $changed2, int caseIndex) {
        this.selector = caseIndex;
        this.value = $value;
        this.onValueChange = $onValueChange;
        this.modifier = $modifier;
        this.enabled = $enabled;
        this.readOnly = $readOnly;
        this.textStyle = $textStyle;
        this.keyboardOptions = $keyboardOptions;
        this.keyboardActions = $keyboardActions;
        this.singleLine = $flag;
        this.maxLines = $maxLines;
        this.visualTransformation = $visualTransformation;
        this.onTextLayout = $callback;
        this.interactionSource = $interactionSource;
        this.cursorBrush = $cursorBrush;
        this.decorationBox = $innerTextField;
        // The three changed values are carried through untouched and must keep this order. Each
        // body receives them by position, just before the Composer and Integer from invoke.
        this.changed = $changed;
        this.changed1 = $changed1;
        this.defaults = $changed2;
    }

    @Override
    public final Object invoke(Object p, Object p1) {
        switch (this.selector) {
            case 0:
                // Both bodies take the same seventeen stored values after the first, followed by p
                // and p1. Adding or reordering a field means changing both calls the same way.
                return BasicTextFieldKt.BasicTextField$lambda$31((TextFieldValue) this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.changed, this.changed1, this.defaults, (Composer) p, (Integer) p1);
            default:
                // If a TextFieldValue is stored with any index other than 0, this String cast
                // throws ClassCastException the first time the lambda runs.
                return BasicTextFieldKt.BasicTextField$lambda$28((String) this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, this.changed, this.changed1, this.defaults, (Composer) p, (Integer) p1);
        }
    }
}
