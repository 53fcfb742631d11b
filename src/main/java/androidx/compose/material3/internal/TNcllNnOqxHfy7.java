package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

public final class TNcllNnOqxHfy7 implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;

    /**
     * What first and second must hold depends on the index. Pairing the wrong objects with an
     * index fails with ClassCastException when invoked.
     */
    public TNcllNnOqxHfy7(int switchIndex, Object first, Object second) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.CHT5w0tniro8bBTgo0 = first;
        this.ChxrDXwfV9GpGACFfwzSerroOi = second;
    }

    @Override
    public final Object invoke() {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0 :
                return AccessibilityServiceStateProvider_androidKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX((Listener) this.CHT5w0tniro8bBTgo0, (AccessibilityManager) this.ChxrDXwfV9GpGACFfwzSerroOi);
            case 1 :
                return AnchoredDraggableState.RHA4mtXhF1RhOeZTP2GC6w((AnchoredDraggableState) this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
            case 2 :
                return AnimatedShapeKt.i02IFpfWzi4g4f8nQ((Channel) this.CHT5w0tniro8bBTgo0, (RoundedCornerShape) this.ChxrDXwfV9GpGACFfwzSerroOi);
        }
        // Any index other than 0, 1 or 2 ends here, treating first as a CoroutineScope and second
        // as a TooltipState.
        return BasicTooltipKt.kZDwBPcSM1QPWcFcEELASOT((CoroutineScope) this.CHT5w0tniro8bBTgo0, (TooltipState) this.ChxrDXwfV9GpGACFfwzSerroOi);
    }
}
