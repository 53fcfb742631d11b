package androidx.compose.foundation.pager;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class PagerValueLambdas implements Function1 {
    public final int selector;
    public final Object value;

    /**
     * The single stored value is cast per case: to PagerState for indices 0 and 1, and to List for
     * any other index. Pairing the wrong value with an index throws ClassCastException on the
     * first invoke.
     */
    public PagerValueLambdas(Object value, int caseIndex) {
        this.selector = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.selector) {
            case 0:
                return PagerState.V9NTIGhHpHfIy((PagerState) this.value, (Float) p);
            case 1:
                return PagerState.yKTFX3r5ILcZbsNCn4MUds((PagerState) this.value, (NestedPrefetchScope) p);
            default:
                return PagerMeasureKt.RHA4mtXhF1RhOeZTP2GC6w((List) this.value, (Placeable.PlacementScope) p);
        }
    }
}
