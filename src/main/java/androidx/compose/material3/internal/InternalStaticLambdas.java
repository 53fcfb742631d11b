/*
 * Collects eight one-argument functions behind a single Function1 object, picking one by the
 * selector given at construction. Each call casts the argument to the type its target takes, so an
 * argument of the wrong type fails with ClassCastException.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class InternalStaticLambdas implements Function1 {
    /**
     * Values 0 through 6 pick explicit cases; any other value, negative ones included, reaches the
     * final call.
     */
    public final int selector;

    public InternalStaticLambdas(int switchIndex) {
        this.selector = switchIndex;
    }

    @Override
    public final Object invoke(Object object) {
        switch(this.selector){
            case 0:
                return BasicEdgeToEdgeDialog_androidKt$BasicEdgeToEdgeDialog$dialog$1$1$1.i02IFpfWzi4g4f8nQ((SemanticsPropertyReceiver)object);
            case 1:
                return AccessibilityServiceStateProvider_androidKt.kZDwBPcSM1QPWcFcEELASOT((Lifecycle.Event)object);
            case 2:
                return AccessibilityUtilKt.kZDwBPcSM1QPWcFcEELASOT((SemanticsPropertyReceiver)object);
            case 3:
                return AccessibilityUtilKt.i02IFpfWzi4g4f8nQ((SemanticsPropertyReceiver)object);
            case 4:
                return AnchoredDraggableState.V9NTIGhHpHfIy(object);
            case 5:
                return AnchoredDraggableState.yKTFX3r5ILcZbsNCn4MUds(object);
            case 6:
                return ChildParentSemanticsKt.i02IFpfWzi4g4f8nQ((SemanticsPropertyReceiver)object);
        }
        // Reached for every selector outside 0 to 6, so the argument must then be a
        // TraversableNode.
        return ChildSemanticsNode.V9NTIGhHpHfIy((TraversableNode)object);
    }
}
