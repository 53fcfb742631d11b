/*
 * Wraps one of three static handlers on CombinedClickableNode$createPointerInputNodeIfNeeded$1 as
 * a Kotlin Function1 taking an Offset. The selector is fixed at construction and picks the
 * handler, and the stored node is passed along with the offset.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class CombinedClickableOffsetLambdas implements Function1 {
    // selects the lambda body run by invoke
    public final int selector;
    /**
     * Passed as the first argument to whichever handler the selector picks.
     */
    public final CombinedClickableNode node;

    public CombinedClickableOffsetLambdas(CombinedClickableNode combinedClickableNode, int i) {
        this.selector = i;
        this.node = combinedClickableNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The cast throws ClassCastException if invoke gets anything other than an Offset.
                Offset offset = (Offset) obj;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.V9NTIGhHpHfIy(this.node, offset);
            case 1:
                Offset offset2 = (Offset) obj;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.kZDwBPcSM1QPWcFcEELASOT(this.node, offset2);
            default:
                // Any selector other than 0 or 1 lands here, so 2 and -1 both run this handler.
                Offset offset3 = (Offset) obj;
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.i02IFpfWzi4g4f8nQ(this.node, offset3);
        }
    }
}
