package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class TextReceiverLambdas implements Function1 {
    public final int selector;
    public final Object receiver;

    /**
     * One receiver serves eight bodies, and its required type depends on the index: ArrayList at
     * 0, up to Placeable for any index above 6.
     */
    public TextReceiverLambdas(Object receiver, int caseIndex) {
        this.selector = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p) {
        // Indices 0 to 6 each select one body. Any other value, including a negative one, falls
        // through to the TextFieldSizeKt body.
        switch (this.selector) {
            case 0:
                return AnnotatedStringResolveInlineContentKt$InlineChildren$1$2$1.i02IFpfWzi4g4f8nQ((ArrayList) this.receiver, (Placeable.PlacementScope) p);
            case 1:
                // Cases 1 and 4 both take an Offset as p but need different receivers, State
                // versus TextDragObserver. If these two indices are swapped, the failure shows up
                // only in the receiver cast.
                return TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1.i02IFpfWzi4g4f8nQ((State) this.receiver, (Offset) p);
            case 2:
                return AndroidCursorHandle_androidKt.yKTFX3r5ILcZbsNCn4MUds((OffsetProvider) this.receiver, (SemanticsPropertyReceiver) p);
            case 3:
                return BasicTextFieldKt.Focj5l9ANOi((TextFieldSelectionState) this.receiver, (DisposableEffectScope) p);
            case 4:
                return LongPressTextDragObserverKt.kZDwBPcSM1QPWcFcEELASOT((TextDragObserver) this.receiver, (Offset) p);
            case 5:
                return SecureTextFieldController.i02IFpfWzi4g4f8nQ((SecureTextFieldController) this.receiver, (FocusState) p);
            case 6:
                return TextFieldScrollKt.i02IFpfWzi4g4f8nQ((TextFieldScrollerPosition) this.receiver, (Float) p);
            default:
                return TextFieldSizeKt.V9NTIGhHpHfIy((Placeable) this.receiver, (Placeable.PlacementScope) p);
        }
    }
}
