package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that holds a Modifier.Node whose concrete type must match the selector.
 */
public final class GIND71YIXvZVOZmtBbC2D2lWDnP2 implements Function0 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Modifier.Node CHT5w0tniro8bBTgo0;

    public GIND71YIXvZVOZmtBbC2D2lWDnP2(int i, Modifier.Node node) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The node is downcast per case: 0 needs a CombinedClickableNode, 1 a MarqueeModifierNode,
        // and anything else a ScrollableAreaNode. A mismatch only throws ClassCastException here,
        // not at construction.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return CombinedClickableNode.yKTFX3r5ILcZbsNCn4MUds((CombinedClickableNode) this.CHT5w0tniro8bBTgo0);
            case 1:
                return MarqueeModifierNode$runAnimation$2.invokeSuspend$lambda$0((MarqueeModifierNode) this.CHT5w0tniro8bBTgo0);
            default:
                return ScrollableAreaNode.attachOverscrollNodeIfNeeded$lambda$0((ScrollableAreaNode) this.CHT5w0tniro8bBTgo0);
        }
    }
}
