package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A Runnable whose action is picked by kind. The three Object fields are cast differently in each
 * case, so their types must match the kind.
 */
public final class T7LL1UKyvv1NeX0 implements Runnable {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;
    public final Object On94dmC7o2vPjqW8k3CM3kh;
    public final Object K2CrAakgzoRzk9pq92fY;

    /**
     * kind is the third argument, not the first. first, second and third fill the fields in that
     * order.
     */
    public T7LL1UKyvv1NeX0(Object first, Object second, int kind, Object third) {
        u058O9bVCQ9 = kind;
        j3x39JQmCYcwx0X = first;
        On94dmC7o2vPjqW8k3CM3kh = second;
        K2CrAakgzoRzk9pq92fY = third;
    }

    @Override
    public final void run() {
        switch (u058O9bVCQ9) {
            case 0:
                {
                    DefaultSpecialEffectsController.AnimationEffect effect = (DefaultSpecialEffectsController.AnimationEffect) K2CrAakgzoRzk9pq92fY;
                    DefaultSpecialEffectsController$AnimationEffect$onCommit$1.vfX77dt6KY9w8((ViewGroup) j3x39JQmCYcwx0X,
                            (View) On94dmC7o2vPjqW8k3CM3kh, effect);
                    return;
                }
            case 1:
                {
                    SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) On94dmC7o2vPjqW8k3CM3kh;
                    DefaultSpecialEffectsController.TransitionEffect effect = (DefaultSpecialEffectsController.TransitionEffect) K2CrAakgzoRzk9pq92fY;
                    // In kind 1 the first and second objects are both operations, and the first is
                    // passed first.
                    DefaultSpecialEffectsController.TransitionEffect.vfX77dt6KY9w8((SpecialEffectsController.Operation) j3x39JQmCYcwx0X,
                            operation, effect);
                    return;
                }
            // Every kind other than 0 and 1 runs here and expects a FragmentTransitionImpl, a View
            // and a Rect.
            default:
                {
                    View view = (View) On94dmC7o2vPjqW8k3CM3kh;
                    Rect rect = (Rect) K2CrAakgzoRzk9pq92fY;
                    DefaultSpecialEffectsController.TransitionEffect.yE4uvVG6GcDkkHDYxpNV56goWT((FragmentTransitionImpl) j3x39JQmCYcwx0X,
                            view, rect);
                    return;
                }
        }
    }
}
