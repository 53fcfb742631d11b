package com.google.maps.android.compose.clustering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two clustering composables with identical parameter lists. The selector
 * decides which one runs again.
 */
public final class ClusteringComposableLambda implements Function2 {
    public final int selector;
    public final int changed;
    public final ComposableLambda captured5;
    public final ComposableLambda captured6;
    public final List items;
    public final Function1 captured1;
    public final Function1 captured2;
    public final Function1 captured3;
    public final Function1 captured4;

    public ClusteringComposableLambda(List list, Function1 function1, Function1 function12, Function1 function13, Function1 function14, ComposableLambda composableLambda, ComposableLambda composableLambda2, int i, int i2) {
        // The last constructor int is the selector and the one before it is the changed flags.
        // Swapping them picks the wrong composable and the wrong flags.
        this.selector = i2;
        this.items = list;
        this.captured1 = function1;
        this.captured2 = function12;
        this.captured3 = function13;
        this.captured4 = function14;
        this.captured5 = composableLambda;
        this.captured6 = composableLambda2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        // Selector 0 re-runs yE4uvVG6GcDkkHDYxpNV56goWT. Any other value re-runs fNoj3vpHUV40WBL
        // with the same arguments.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The list and the callbacks are passed exactly as captured. The flags get bit 1
                // to force the re-run.
                ClusteringKt.yE4uvVG6GcDkkHDYxpNV56goWT((List) this.items, this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, this.captured6, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ClusteringKt.fNoj3vpHUV40WBL((List) this.items, this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, this.captured6, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
