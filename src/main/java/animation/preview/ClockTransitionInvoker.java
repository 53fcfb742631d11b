package animation.preview;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves two callbacks. Kind 0 selects the first and any other value the second, so
 * an unexpected selector never throws here.
 */
public final class ClockTransitionInvoker implements Function1 {
    public final int selector;
    public final Transition transition;
    public final PreviewAnimationClock clock;

    public ClockTransitionInvoker(Transition transition, PreviewAnimationClock previewAnimationClock, int selector) {
        this.selector = selector;
        this.transition = transition;
        this.clock = previewAnimationClock;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return PreviewAnimationClock.i02IFpfWzi4g4f8nQ(this.transition, this.clock, obj);
            // Reached for every nonzero selector, including negative ones.
            default:
                return PreviewAnimationClock.Focj5l9ANOi(this.transition, this.clock, obj);
        }
    }
}
