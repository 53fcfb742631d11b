/*
 * Implements BoundsTransform by dispatching on a selector fixed at construction to one of three
 * static spec factories, passing both rects through unchanged.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class DefaultBoundsTransforms implements BoundsTransform {
    public final int selector;

    public /* synthetic */ DefaultBoundsTransforms(int i) {
        this.selector = i;
    }

    @Override
    public final FiniteAnimationSpec createAnimationSpec(Rect rect, Rect rect2) {
        int i = this.selector;
        if (i == 0) {
            return AnimateBoundsModifierKt.DefaultBoundsTransform$lambda$0(rect, rect2);
        }
        if (i == 1) {
            return SharedBoundsNode.i02IFpfWzi4g4f8nQ(rect, rect2);
        }
        // Any selector other than 0 or 1, negatives included, falls through to the
        // SharedTransitionDefaults factory.
        return SharedTransitionDefaults.BoundsTransform$lambda$0(rect, rect2);
    }
}
