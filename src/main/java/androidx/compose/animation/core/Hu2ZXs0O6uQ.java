package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Callback that takes a DisposableEffectScope and passes it, with the stored Transition, to one of
 * two TransitionKt functions.
 */
public final class Hu2ZXs0O6uQ implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Transition CHT5w0tniro8bBTgo0;

    public /* synthetic */ Hu2ZXs0O6uQ(Transition transition, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 picks the first function and any other value picks the second. An argument
        // that is not a DisposableEffectScope throws ClassCastException.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TransitionKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.CHT5w0tniro8bBTgo0, (DisposableEffectScope) obj);
            default:
                return TransitionKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, (DisposableEffectScope) obj);
        }
    }
}
