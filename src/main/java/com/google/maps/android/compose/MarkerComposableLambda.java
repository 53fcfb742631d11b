package com.google.maps.android.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes the marker composable with the captured arguments when its
 * recompose scope runs again.
 */
public final class MarkerComposableLambda implements Function2 {
    public final float captured3;
    public final Object[] keys;
    public final boolean captured6;
    public final int changed;
    public final int changed1;
    public final ComposableLambda content;
    public final Function1 captured8;
    public final Function1 captured9;
    public final long captured4;
    public final Function1 captured10;
    public final MarkerState state;
    public final Function1 captured7;
    public final long captured5;
    public final String captured2;

    public MarkerComposableLambda(Object[] objArr, MarkerState markerState, String str, float f, long j, long j2, boolean z, Function1 function1, Function1 function12, Function1 function13, Function1 function14, ComposableLambda composableLambda, int i, int i2) {
        this.keys = objArr;
        this.state = markerState;
        this.captured2 = str;
        this.captured3 = f;
        this.captured4 = j;
        this.captured5 = j2;
        this.captured6 = z;
        this.captured7 = function1;
        this.captured8 = function12;
        this.captured9 = function13;
        this.captured10 = function14;
        this.content = composableLambda;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        unit = Unit.INSTANCE;
        Object[] args = this.keys;
        // The vararg array is copied so the call gets its own array. The low bit is set on the
        // first flags word to force the re-run. The second word is passed through
        // updateChangedFlags without that bit.
        MarkerKt.yE4uvVG6GcDkkHDYxpNV56goWT((Object[]) Arrays.copyOf(args, args.length), this.state, this.captured2, this.captured3, this.captured4, this.captured5, this.captured6, this.captured7, this.captured8, this.captured9, this.captured10, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return unit;
    }
}
