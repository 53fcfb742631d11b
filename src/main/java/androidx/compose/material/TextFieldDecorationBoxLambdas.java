/*
 * Captures the full set of text field decoration arguments and, when invoked with an inner
 * composable, a Composer and an Integer, forwards them to one of two text field functions. The
 * first argument is the Function2 passed on as inner content, placed after colors in the forwarded
 * call. The Integer is passed on unchanged. kind is fixed per instance, and the switch only tells
 * 0 apart from every other value.
 */
package androidx.compose.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldDecorationBoxLambdas implements Function3 {
    public final int kind;
    public final TextFieldValue value;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation transformation;
    public final MutableInteractionSource interactionSource;
    public final boolean isError;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Shape shape;
    public final TextFieldColors colors;

    /**
     * kind comes last here but is stored first; every other argument maps one-to-one onto the
     * field of the same name.
     */
    public TextFieldDecorationBoxLambdas(TextFieldValue value, boolean enabled, boolean singleLine, VisualTransformation transformation,
            MutableInteractionSource interactionSource, boolean isError, Function2 label, Function2 placeholder,
            Function2 leadingIcon, Function2 trailingIcon, Shape shape, TextFieldColors colors, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.transformation = transformation;
        this.interactionSource = interactionSource;
        this.isError = isError;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.shape = shape;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object innerArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both casts run before the switch, so a wrongly typed first or second argument throws
        // ClassCastException whatever kind is set. The Integer is cast only inside each branch.
        Function2 function = (Function2) innerArg;
        Composer composer = (Composer) composerArg;
        // 0 goes to the outlined text field, anything else to the filled one
        switch (kind) {
            case 0:
                {
                    // A null Integer throws NullPointerException here on unboxing.
                    int intValue = (Integer) changedArg;
                    return OutlinedTextFieldKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(value,
                            enabled, singleLine, transformation, interactionSource,
                            isError, label, placeholder,
                            leadingIcon, trailingIcon, shape, colors, function,
                            composer, intValue);
                }
            default:
                {
                    int intValue = (Integer) changedArg;
                    return TextFieldKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(value, enabled,
                            singleLine, transformation, interactionSource, isError,
                            label, placeholder, leadingIcon,
                            trailingIcon, shape, colors, function, composer, intValue);
                }
        }
    }
}
