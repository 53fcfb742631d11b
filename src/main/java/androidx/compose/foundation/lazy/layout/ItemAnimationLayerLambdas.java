package androidx.compose.foundation.lazy.layout;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class ItemAnimationLayerLambdas implements Function1 {
    public final int selector;
    public final LazyLayoutItemAnimation animation;
    public final GraphicsLayer layer;

    /**
     * The argument order differs from the field order: layer comes first, then animation, then the
     * index.
     */
    public ItemAnimationLayerLambdas(GraphicsLayer layer, LazyLayoutItemAnimation animation, int caseIndex) {
        this.selector = caseIndex;
        this.layer = layer;
        this.animation = animation;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.selector) {
            case 0:
                return LazyLayoutItemAnimation$animateAppearance$2.kZDwBPcSM1QPWcFcEELASOT(this.layer, this.animation, (Animatable) p);
            // Every index except 0 runs the disappearance body. Both bodies take the same layer,
            // animation and Animatable, so no cast catches a wrong index.
            default:
                return LazyLayoutItemAnimation$animateDisappearance$1.kZDwBPcSM1QPWcFcEELASOT(this.layer, this.animation, (Animatable) p);
        }
    }
}
