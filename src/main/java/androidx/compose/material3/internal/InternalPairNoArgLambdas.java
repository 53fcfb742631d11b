package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

public final class InternalPairNoArgLambdas implements Function0 {
    public final int selector;
    public final Object first;
    public final Object second;

    /**
     * What first and second must hold depends on the index. Pairing the wrong objects with an
     * index fails with ClassCastException when invoked.
     */
    public InternalPairNoArgLambdas(int switchIndex, Object first, Object second) {
        this.selector = switchIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0 :
                return AccessibilityServiceStateProvider_androidKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX((Listener) this.first, (AccessibilityManager) this.second);
            case 1 :
                return AnchoredDraggableState.RHA4mtXhF1RhOeZTP2GC6w((AnchoredDraggableState) this.first, this.second);
            case 2 :
                return AnimatedShapeKt.i02IFpfWzi4g4f8nQ((Channel) this.first, (RoundedCornerShape) this.second);
        }
        // Any index other than 0, 1 or 2 ends here, treating first as a CoroutineScope and second
        // as a TooltipState.
        return BasicTooltipKt.kZDwBPcSM1QPWcFcEELASOT((CoroutineScope) this.first, (TooltipState) this.second);
    }
}
