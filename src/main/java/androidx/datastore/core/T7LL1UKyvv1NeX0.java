package androidx.datastore.core;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/**
 * One handle type for two dispose actions, chosen by kind. Kind 0 needs a String owner and a
 * Function1 payload.
 */
public final class T7LL1UKyvv1NeX0 implements DisposableHandle {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;
    public final Object On94dmC7o2vPjqW8k3CM3kh;

    public T7LL1UKyvv1NeX0(int kind, Object owner, Object payload) {
        u058O9bVCQ9 = kind;
        j3x39JQmCYcwx0X = owner;
        On94dmC7o2vPjqW8k3CM3kh = payload;
    }

    @Override
    public final void dispose() {
        switch (u058O9bVCQ9) {
            case 0:
                MulticastFileObserver.Companion.vfX77dt6KY9w8((String) j3x39JQmCYcwx0X,
                        (Function1) On94dmC7o2vPjqW8k3CM3kh);
                return;
            // Every kind other than 0 lands here, so owner must be a HandlerContext and payload a
            // Runnable, or the casts throw ClassCastException.
            default:
                ((HandlerContext) j3x39JQmCYcwx0X).handler.removeCallbacks((Runnable) On94dmC7o2vPjqW8k3CM3kh);
                return;
        }
    }
}
