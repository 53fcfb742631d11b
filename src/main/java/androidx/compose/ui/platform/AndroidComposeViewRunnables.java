package androidx.compose.ui.platform;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 runs the target as a Function0. Every other kind casts it to
 * AndroidComposeViewAccessibilityDelegateCompat, and a mismatched target throws
 * ClassCastException.
 */
public final class AndroidComposeViewRunnables implements Runnable {
    public final Object target;
    // Selects which wrapped call run() performs.
    public final int selector;

    public AndroidComposeViewRunnables(final Object target, final int kind) {
        this.selector = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            default: {
                AndroidComposeViewAccessibilityDelegateCompat.i02IFpfWzi4g4f8nQ((AndroidComposeViewAccessibilityDelegateCompat)this.target);
                return;
            }
            case 0: {
                AndroidComposeView$snapshotObserver$1.i02IFpfWzi4g4f8nQ((Function0)this.target);
                return;
            }
        }
    }
}
