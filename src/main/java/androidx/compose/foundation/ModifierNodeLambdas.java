package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that holds a Modifier.Node whose concrete type must match the selector.
 */
public final class ModifierNodeLambdas implements Function0 {
    // selects the lambda body run by invoke
    public final int selector;
    public final Modifier.Node node;

    public ModifierNodeLambdas(int i, Modifier.Node node) {
        this.selector = i;
        this.node = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The node is downcast per case: 0 needs a CombinedClickableNode, 1 a MarqueeModifierNode,
        // and anything else a ScrollableAreaNode. A mismatch only throws ClassCastException here,
        // not at construction.
        switch (this.selector) {
            case 0:
                return CombinedClickableNode.yKTFX3r5ILcZbsNCn4MUds((CombinedClickableNode) this.node);
            case 1:
                return MarqueeModifierNode$runAnimation$2.invokeSuspend$lambda$0((MarqueeModifierNode) this.node);
            default:
                return ScrollableAreaNode.attachOverscrollNodeIfNeeded$lambda$0((ScrollableAreaNode) this.node);
        }
    }
}
