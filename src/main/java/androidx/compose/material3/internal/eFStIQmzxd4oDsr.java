package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

/**
 * Every branch reads the same AnchoredDraggableState. Indexes 0 to 3 are explicit.
 */
public final class eFStIQmzxd4oDsr implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final AnchoredDraggableState CHT5w0tniro8bBTgo0;

    public eFStIQmzxd4oDsr(AnchoredDraggableState anchoredDraggableState, int switchIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.CHT5w0tniro8bBTgo0 = anchoredDraggableState;
    }

    @Override
    public final Object invoke() {
        switch(this.is0jgDDOSjdDvn3Quh3HCQXR){
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0);
            case 2:
                return AnchoredDraggableState.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0);
            case 3:
                return AnchoredDraggableState.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0);
            default:
                // Index 4 or any higher value lands here.
                return AnchoredDraggableState.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0);
        }
    }
}
