package androidx.compose.foundation.pager;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several lambdas merged into one class; the int field selects which body runs
public final class CYrT9JuYJimtOR9kwEbX implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object CHT5w0tniro8bBTgo0;

    /**
     * As in the other receiver/argument classes, the second argument goes to CHT5w0tniro8bBTgo0
     * and the third to ChxrDXwfV9GpGACFfwzSerroOi.
     */
    public CYrT9JuYJimtOR9kwEbX(int caseIndex, Object receiver, Object argument) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.CHT5w0tniro8bBTgo0 = receiver;
        this.ChxrDXwfV9GpGACFfwzSerroOi = argument;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return PagerCacheWindowScope.i02IFpfWzi4g4f8nQ((Function2) this.CHT5w0tniro8bBTgo0, (PagerCacheWindowScope) this.ChxrDXwfV9GpGACFfwzSerroOi, (LazyLayoutPrefetchState.PrefetchResultScope) p);
            case 1:
                return PagerWrapperFlingBehavior.i02IFpfWzi4g4f8nQ((PagerWrapperFlingBehavior) this.CHT5w0tniro8bBTgo0, (ScrollScope) this.ChxrDXwfV9GpGACFfwzSerroOi, (Float) p);
            // This body runs for index 2 and for any other value. The two stored objects must then
            // be a MutableState and a List, or the casts throw ClassCastException.
            default:
                return PagerMeasureKt.kZDwBPcSM1QPWcFcEELASOT((MutableState) this.CHT5w0tniro8bBTgo0, (List) this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope) p);
        }
    }
}
