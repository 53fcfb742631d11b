package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A Runnable whose action is picked by kind. The three Object fields are cast differently in each
 * case, so their types must match the kind.
 */
public final class SpecialEffectsRunnable implements Runnable {
    public final int selector;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;

    /**
     * kind is the third argument, not the first. first, second and third fill the fields in that
     * order.
     */
    public SpecialEffectsRunnable(Object first, Object second, int kind, Object third) {
        selector = kind;
        captured0 = first;
        captured1 = second;
        captured2 = third;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                {
                    DefaultSpecialEffectsController.AnimationEffect effect = (DefaultSpecialEffectsController.AnimationEffect) captured2;
                    DefaultSpecialEffectsController$AnimationEffect$onCommit$1.onAnimationEnd$lambda$0((ViewGroup) captured0,
                            (View) captured1, effect);
                    return;
                }
            case 1:
                {
                    SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) captured1;
                    DefaultSpecialEffectsController.TransitionEffect effect = (DefaultSpecialEffectsController.TransitionEffect) captured2;
                    // In kind 1 the first and second objects are both operations, and the first is
                    // passed first.
                    DefaultSpecialEffectsController.TransitionEffect.createMergedTransition$lambda$12((SpecialEffectsController.Operation) captured0,
                            operation, effect);
                    return;
                }
            // Every kind other than 0 and 1 runs here and expects a FragmentTransitionImpl, a View
            // and a Rect.
            default:
                {
                    View view = (View) captured1;
                    Rect rect = (Rect) captured2;
                    DefaultSpecialEffectsController.TransitionEffect.createMergedTransition$lambda$13((FragmentTransitionImpl) captured0,
                            view, rect);
                    return;
                }
        }
    }
}
