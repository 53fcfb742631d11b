package androidx.datastore.core;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/**
 * One handle type for two dispose actions, chosen by kind. Kind 0 needs a String owner and a
 * Function1 payload.
 */
public final class DisposeAction implements DisposableHandle {
    public final int selector;
    public final Object owner;
    public final Object payload;

    public DisposeAction(int kind, Object owner, Object payload) {
        selector = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void dispose() {
        switch (selector) {
            case 0:
                MulticastFileObserver.Companion.observe$lambda$4((String) owner,
                        (Function1) payload);
                return;
            // Every kind other than 0 lands here, so owner must be a HandlerContext and payload a
            // Runnable, or the casts throw ClassCastException.
            default:
                ((HandlerContext) owner).handler.removeCallbacks((Runnable) payload);
                return;
        }
    }
}
