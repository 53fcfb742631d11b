package androidx.compose.foundation.pager;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class Dg6VzcnBY0Vef implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;

    /**
     * The single stored value is cast per case: to PagerState for indices 0 and 1, and to List for
     * any other index. Pairing the wrong value with an index throws ClassCastException on the
     * first invoke.
     */
    public Dg6VzcnBY0Vef(Object value, int caseIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.CHT5w0tniro8bBTgo0 = value;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return PagerState.V9NTIGhHpHfIy((PagerState) this.CHT5w0tniro8bBTgo0, (Float) p);
            case 1:
                return PagerState.yKTFX3r5ILcZbsNCn4MUds((PagerState) this.CHT5w0tniro8bBTgo0, (NestedPrefetchScope) p);
            default:
                return PagerMeasureKt.RHA4mtXhF1RhOeZTP2GC6w((List) this.CHT5w0tniro8bBTgo0, (Placeable.PlacementScope) p);
        }
    }
}
