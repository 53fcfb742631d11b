package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * No-argument function whose single stored object is read according to the selector.
 */
public final class TNcllNnOqxHfy7 implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;

    public /* synthetic */ TNcllNnOqxHfy7(Object obj, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With selector 0 the object must be a CoroutineScope. Otherwise it must be a
        // SeekableTransitionState, or the cast throws ClassCastException.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return InfiniteTransition$run$1$1.invokeSuspend$lambda$1((CoroutineScope) this.CHT5w0tniro8bBTgo0);
            default:
                return SeekableTransitionState.i02IFpfWzi4g4f8nQ((SeekableTransitionState) this.CHT5w0tniro8bBTgo0);
        }
    }
}
