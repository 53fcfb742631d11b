package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.tooling.CompositionGroup;
import androidx.compose.ui.tooling.data.SlotTreeKt;
import androidx.compose.ui.tooling.data.SourceContext;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Several lambdas merged into one class; the int field selects which body runs
public final class TNcllNnOqxHfy7 implements Function4 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Function3 CHT5w0tniro8bBTgo0;

    public TNcllNnOqxHfy7(Function3 function, int caseIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.CHT5w0tniro8bBTgo0 = function;
    }

    /**
     * Case 0 casts p1 and p3 to Integer, but the other case casts them to SourceContext and List.
     * The arguments a caller passes must therefore match the index given at construction, or a
     * ClassCastException is thrown.
     */
    @Override
    public final Object invoke(Object p, Object p1, Object p2, Object p3) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return LazyStaggeredGridIntervalContent.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (LazyStaggeredGridItemScope) p, (Integer) p1, (Composer) p2, (Integer) p3);
            default:
                return SlotTreeKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (CompositionGroup) p, (SourceContext) p1, (List) p2, (List) p3);
        }
    }
}
