/*
 * Adapts a Transition into a Function1 whose invoke passes the transition and the argument, cast
 * to DisposableEffectScope, to one of two TransitionKt helpers chosen by a constructor-set
 * selector.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class TransitionDisposableEffects implements Function1 {
    public final int selector;
    public final Transition transition;

    public /* synthetic */ TransitionDisposableEffects(Transition transition, int i) {
        this.selector = i;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return TransitionKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.transition, (DisposableEffectScope) obj);
            // Every selector except 0 lands here; an argument that is not a DisposableEffectScope
            // throws ClassCastException in either branch.
            default:
                return TransitionKt.Focj5l9ANOi(this.transition, (DisposableEffectScope) obj);
        }
    }
}
