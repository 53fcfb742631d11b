/*
 * Wraps a SplitRule and a Context as a Kotlin Function1 over WindowMetrics. Each call passes the
 * stored rule and context, plus the given metrics, to an EmbeddingAdapter lambda and returns its
 * result unchanged.
 */
package androidx.window.embedding;

import android.content.Context;
import android.view.WindowMetrics;

import kotlin.jvm.functions.Function1;

public final class ParentMetricsPredicate implements Function1 {
    public final SplitRule splitRule;
    public final Context context;

    public ParentMetricsPredicate(Context context, SplitRule splitRule) {
        this.splitRule = splitRule;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context context = this.context;
        // An argument that is not a WindowMetrics throws ClassCastException.
        WindowMetrics windowMetrics = (WindowMetrics) obj;
        return EmbeddingAdapter.VendorApiLevel1Impl.translateParentMetricsPredicate$lambda$10(this.splitRule, context, windowMetrics);
    }
}
