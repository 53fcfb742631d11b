package androidx.compose.ui.platform;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 runs the target as a Function0. Every other kind casts it to
 * AndroidComposeViewAccessibilityDelegateCompat, and a mismatched target throws
 * ClassCastException.
 */
public final class TNcllNnOqxHfy7 implements Runnable {
    public final Object CHT5w0tniro8bBTgo0;
    // Selects which wrapped call run() performs.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;

    public TNcllNnOqxHfy7(final Object target, final int kind) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = target;
    }

    @Override
    public final void run() {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            default: {
                AndroidComposeViewAccessibilityDelegateCompat.i02IFpfWzi4g4f8nQ((AndroidComposeViewAccessibilityDelegateCompat)this.CHT5w0tniro8bBTgo0);
                return;
            }
            case 0: {
                AndroidComposeView$snapshotObserver$1.i02IFpfWzi4g4f8nQ((Function0)this.CHT5w0tniro8bBTgo0);
                return;
            }
        }
    }
}
