package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * No-argument function whose single stored object is read according to the selector.
 */
public final class TransitionNoArgLambdas implements Function0 {
    public final int selector;
    public final Object captured0;

    public /* synthetic */ TransitionNoArgLambdas(Object obj, int i) {
        this.selector = i;
        this.captured0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With selector 0 the object must be a CoroutineScope. Otherwise it must be a
        // SeekableTransitionState, or the cast throws ClassCastException.
        switch (this.selector) {
            case 0:
                return InfiniteTransition$run$1$1.invokeSuspend$lambda$1((CoroutineScope) this.captured0);
            default:
                return SeekableTransitionState.i02IFpfWzi4g4f8nQ((SeekableTransitionState) this.captured0);
        }
    }
}
