package androidx.compose.material3;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

/**
 * One holder class for five single-argument callbacks over the same mutable state. The selector
 * fixes which callback this instance is, and so which argument type it expects.
 */
public final class MutableStateSemanticsLambdas implements Function1 {
    public final int selector;
    public final MutableState state;

    public MutableStateSemanticsLambdas(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast per case, so a value of another type throws ClassCastException.
        // Four and any higher value all reach the last target.
        switch (this.selector) {
            case 0:
                return TimePickerKt$TimeInputImpl$2$1.Focj5l9ANOi(this.state, (TextFieldValue) obj);
            case 1:
                return TimePickerKt$TimeInputImpl$2$1.i02IFpfWzi4g4f8nQ(this.state, (TextFieldValue) obj);
            case 2:
                return TooltipKt$TooltipBox$wrappedContent$1.i02IFpfWzi4g4f8nQ(this.state, (LayoutCoordinates) obj);
            case 3:
                return WideNavigationRailKt$Scrim$dismissModalRail$1$1.i02IFpfWzi4g4f8nQ(this.state, (Offset) obj);
            default:
                return DateInputKt.kZDwBPcSM1QPWcFcEELASOT(this.state, (SemanticsPropertyReceiver) obj);
        }
    }
}
