/*
 * Adapts one AnimationSearch to a one-argument Kotlin function whose behaviour is fixed by an
 * integer chosen at construction. Each invoke passes the stored search and the argument to one of
 * eight static AnimationSearch methods and casts the argument to the type that method takes.
 */
package animation.preview;

import androidx.compose.animation.core.DecayAnimation;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.AnimationSearch;

import kotlin.jvm.functions.Function1;

public final class AnimationSearchInvoker implements Function1 {
    /**
     * Set once in the constructor and never changed; for example 2 sends every call to the
     * DecayAnimation method, while 7 or -1 reach the InfiniteTransitionSearchInfo case.
     */
    public final int selector;
    public final AnimationSearch search;

    public AnimationSearchInvoker(AnimationSearch animationSearch, int selector) {
        this.selector = selector;
        this.search = animationSearch;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Only this case passes the argument uncast, so no cast can fail on this path.
                return AnimationSearch.i02IFpfWzi4g4f8nQ(this.search, obj);
            case 1:
                // A selector that does not match the argument type fails here with ClassCastException.
                return AnimationSearch.RHA4mtXhF1RhOeZTP2GC6w(this.search, (TargetBasedAnimation) obj);
            case 2:
                return AnimationSearch.Focj5l9ANOi(this.search, (DecayAnimation) obj);
            case 3:
                // Cases 3, 4 and 5 take the same Transition type but call different methods, so
                // the selector alone decides which one runs.
                return AnimationSearch.kZDwBPcSM1QPWcFcEELASOT(this.search, (Transition) obj);
            case 4:
                return AnimationSearch.eHzqX7rDT0kj1tYfz(this.search, (Transition) obj);
            case 5:
                return AnimationSearch.yKTFX3r5ILcZbsNCn4MUds(this.search, (Transition) obj);
            case 6:
                return AnimationSearch.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.search, (AnimationSearch.AnimateXAsStateSearchInfo) obj);
            // Any selector outside 0 to 6 lands here.
            default:
                return AnimationSearch.V9NTIGhHpHfIy(this.search, (AnimationSearch.InfiniteTransitionSearchInfo) obj);
        }
    }
}
