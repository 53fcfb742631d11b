package androidx.compose.foundation.lazy.layout;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class TNcllNnOqxHfy7 implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final LazyLayoutItemAnimation ChxrDXwfV9GpGACFfwzSerroOi;
    public final GraphicsLayer CHT5w0tniro8bBTgo0;

    /**
     * The argument order differs from the field order: layer comes first, then animation, then the
     * index.
     */
    public TNcllNnOqxHfy7(GraphicsLayer layer, LazyLayoutItemAnimation animation, int caseIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.CHT5w0tniro8bBTgo0 = layer;
        this.ChxrDXwfV9GpGACFfwzSerroOi = animation;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return LazyLayoutItemAnimation$animateAppearance$2.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Animatable) p);
            // Every index except 0 runs the disappearance body. Both bodies take the same layer,
            // animation and Animatable, so no cast catches a wrong index.
            default:
                return LazyLayoutItemAnimation$animateDisappearance$1.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Animatable) p);
        }
    }
}
