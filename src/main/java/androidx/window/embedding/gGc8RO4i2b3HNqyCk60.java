package androidx.window.embedding;

import android.content.Context;
import android.view.WindowMetrics;

import kotlin.jvm.functions.Function1;

/**
 * Holds a split rule and a context so that each WindowMetrics passed in later is checked against
 * them.
 */
public final class gGc8RO4i2b3HNqyCk60 implements Function1 {
    public final SplitRule is0jgDDOSjdDvn3Quh3HCQXR;
    public final Context CHT5w0tniro8bBTgo0;

    public gGc8RO4i2b3HNqyCk60(Context context, SplitRule splitRule) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = splitRule;
        this.CHT5w0tniro8bBTgo0 = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = this.CHT5w0tniro8bBTgo0;
        // The argument must be a WindowMetrics; any other type throws ClassCastException.
        WindowMetrics windowMetrics = (WindowMetrics) obj;
        return EmbeddingAdapter.VendorApiLevel1Impl.RHA4mtXhF1RhOeZTP2GC6w(this.is0jgDDOSjdDvn3Quh3HCQXR, context, windowMetrics);
    }
}
