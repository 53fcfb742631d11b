package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards an Offset, together with the captured CombinedClickableNode, to one of
 * three static bodies on CombinedClickableNode$createPointerInputNodeIfNeeded$1.
 */
public final class D1ySjaWRUYZHeO implements Function1 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final CombinedClickableNode CHT5w0tniro8bBTgo0;

    public D1ySjaWRUYZHeO(CombinedClickableNode combinedClickableNode, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = combinedClickableNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any selector other than 0 or 1 runs the default body. obj must be an Offset, or the cast
        // throws.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Offset offset = (Offset) obj;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, offset);
            case 1:
                Offset offset2 = (Offset) obj;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, offset2);
            default:
                Offset offset3 = (Offset) obj;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, offset3);
        }
    }
}
