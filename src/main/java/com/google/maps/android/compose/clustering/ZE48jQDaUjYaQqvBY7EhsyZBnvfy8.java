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
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function2 {
    public final int u058O9bVCQ9;
    public final int iwSUN11FrMCAbNwxPATQ2zNlCVqL;
    public final ComposableLambda rkmvEtmjupbA;
    public final ComposableLambda bqk2wthp0UxCFYSL;
    public final List j3x39JQmCYcwx0X;
    public final Function1 On94dmC7o2vPjqW8k3CM3kh;
    public final Function1 K2CrAakgzoRzk9pq92fY;
    public final Function1 wNDV31SPfrIvBzr5Eklp;
    public final Function1 uHJzEelTmRKbVE20a8qXMeJmiP1u;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(List list, Function1 function1, Function1 function12, Function1 function13, Function1 function14, ComposableLambda composableLambda, ComposableLambda composableLambda2, int i, int i2) {
        // The last constructor int is the selector and the one before it is the changed flags.
        // Swapping them picks the wrong composable and the wrong flags.
        this.u058O9bVCQ9 = i2;
        this.j3x39JQmCYcwx0X = list;
        this.On94dmC7o2vPjqW8k3CM3kh = function1;
        this.K2CrAakgzoRzk9pq92fY = function12;
        this.wNDV31SPfrIvBzr5Eklp = function13;
        this.uHJzEelTmRKbVE20a8qXMeJmiP1u = function14;
        this.rkmvEtmjupbA = composableLambda;
        this.bqk2wthp0UxCFYSL = composableLambda2;
        this.iwSUN11FrMCAbNwxPATQ2zNlCVqL = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        // Selector 0 re-runs yE4uvVG6GcDkkHDYxpNV56goWT. Any other value re-runs fNoj3vpHUV40WBL
        // with the same arguments.
        switch (this.u058O9bVCQ9) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The list and the callbacks are passed exactly as captured. The flags get bit 1
                // to force the re-run.
                ClusteringKt.yE4uvVG6GcDkkHDYxpNV56goWT((List) this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, this.K2CrAakgzoRzk9pq92fY, this.wNDV31SPfrIvBzr5Eklp, this.uHJzEelTmRKbVE20a8qXMeJmiP1u, this.rkmvEtmjupbA, this.bqk2wthp0UxCFYSL, composer, RecomposeScopeImplKt.updateChangedFlags(this.iwSUN11FrMCAbNwxPATQ2zNlCVqL | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ClusteringKt.fNoj3vpHUV40WBL((List) this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, this.K2CrAakgzoRzk9pq92fY, this.wNDV31SPfrIvBzr5Eklp, this.uHJzEelTmRKbVE20a8qXMeJmiP1u, this.rkmvEtmjupbA, this.bqk2wthp0UxCFYSL, composer2, RecomposeScopeImplKt.updateChangedFlags(this.iwSUN11FrMCAbNwxPATQ2zNlCVqL | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
