package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

/**
 * Every branch reads the same AnchoredDraggableState. Indexes 0 to 3 are explicit.
 */
public final class AnchoredDraggableStateLambdas implements Function0 {
    public final int selector;
    public final AnchoredDraggableState state;

    public AnchoredDraggableStateLambdas(AnchoredDraggableState anchoredDraggableState, int switchIndex) {
        this.selector = switchIndex;
        this.state = anchoredDraggableState;
    }

    @Override
    public final Object invoke() {
        switch(this.selector){
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.kZDwBPcSM1QPWcFcEELASOT(this.state);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.kZDwBPcSM1QPWcFcEELASOT(this.state);
            case 2:
                return AnchoredDraggableState.i02IFpfWzi4g4f8nQ(this.state);
            case 3:
                return AnchoredDraggableState.Focj5l9ANOi(this.state);
            default:
                // Index 4 or any higher value lands here.
                return AnchoredDraggableState.kZDwBPcSM1QPWcFcEELASOT(this.state);
        }
    }
}
