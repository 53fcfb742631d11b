/*
 * Lets one Function1 class serve eight different one-argument static functions: the int given to
 * the constructor fixes which target invoke forwards to. Invoke casts its untyped argument to the
 * type that target takes and returns the target's result as is. Callers must pair each selector
 * with an argument of the matching type, or the cast throws ClassCastException.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.compose.ui.text.input.ImeAction;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextInputStaticLambdas implements Function1 {
    /**
     * Final and read on every invoke, so each instance always forwards to the same target.
     */
    public final int selector;

    public TextInputStaticLambdas(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return AndroidLegacyPlatformTextInputServiceAdapter$startInput$2$1$1.kZDwBPcSM1QPWcFcEELASOT((Long) obj);
            case 1:
                return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$2$1.kZDwBPcSM1QPWcFcEELASOT((Long) obj);
            case 2:
                return ComposeInputMethodManager_androidKt.i02IFpfWzi4g4f8nQ((View) obj);
            case 3:
                return ImeEditCommand_androidKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX((TextFieldBuffer) obj);
            case 4:
                return LegacyTextInputMethodRequest.kZDwBPcSM1QPWcFcEELASOT((List) obj);
            case 5:
                return LegacyTextInputMethodRequest.V9NTIGhHpHfIy((ImeAction) obj);
            case 6:
                return TextFieldKeyEventHandler.V9NTIGhHpHfIy((SelectionMovementDeletionContext) obj);
            // Catches 7 and also any value outside 0 to 6; for example, selector -1 also lands
            // here.
            default:
                return TextFieldKeyEventHandler.i02IFpfWzi4g4f8nQ((SelectionMovementDeletionContext) obj);
        }
    }
}
