/*
 * Adapts a three-argument function to a four-argument call: the constructor fixes a selector, and
 * invoke passes the wrapped function and all four arguments, cast to the chosen target's types, to
 * one of two static helpers.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.tooling.CompositionGroup;
import androidx.compose.ui.tooling.data.SlotTreeKt;
import androidx.compose.ui.tooling.data.SourceContext;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Several lambdas merged into one class; the int field selects which body runs
public final class Function3Adapters implements Function4 {
    public final int selector;
    public final Function3 function;

    /**
     * Any caseIndex other than 0, negatives included, selects the slot-tree branch.
     */
    public Function3Adapters(Function3 function, int caseIndex) {
        this.selector = caseIndex;
        this.function = function;
    }

    @Override
    public final Object invoke(Object p, Object p1, Object p2, Object p3) {
        switch (this.selector) {
            case 0:
                // A wrongly typed argument throws ClassCastException here, before the helper runs.
                return LazyStaggeredGridIntervalContent.yKTFX3r5ILcZbsNCn4MUds(this.function, (LazyStaggeredGridItemScope) p, (Integer) p1, (Composer) p2, (Integer) p3);
            default:
                return SlotTreeKt.i02IFpfWzi4g4f8nQ(this.function, (CompositionGroup) p, (SourceContext) p1, (List) p2, (List) p3);
        }
    }
}
