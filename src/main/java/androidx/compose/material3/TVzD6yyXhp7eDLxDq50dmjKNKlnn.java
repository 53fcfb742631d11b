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
public final class TVzD6yyXhp7eDLxDq50dmjKNKlnn implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final MutableState CHT5w0tniro8bBTgo0;

    public TVzD6yyXhp7eDLxDq50dmjKNKlnn(MutableState mutableState, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast per case, so a value of another type throws ClassCastException.
        // Four and any higher value all reach the last target.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TimePickerKt$TimeInputImpl$2$1.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, (TextFieldValue) obj);
            case 1:
                return TimePickerKt$TimeInputImpl$2$1.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (TextFieldValue) obj);
            case 2:
                return TooltipKt$TooltipBox$wrappedContent$1.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (LayoutCoordinates) obj);
            case 3:
                return WideNavigationRailKt$Scrim$dismissModalRail$1$1.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (Offset) obj);
            default:
                return DateInputKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, (SemanticsPropertyReceiver) obj);
        }
    }
}
