/*
 * Adapts TextFieldSelectionState.yKTFX3r5ILcZbsNCn4MUds to Function1 by casting the argument to
 * Rect and returning that method's result.
 */
package androidx.compose.foundation.text.input.internal.selection;

import androidx.compose.ui.geometry.Rect;

import kotlin.jvm.functions.Function1;

public final class TextFieldSelectionRectLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TextFieldSelectionState.yKTFX3r5ILcZbsNCn4MUds((Rect) obj);
    }
}
