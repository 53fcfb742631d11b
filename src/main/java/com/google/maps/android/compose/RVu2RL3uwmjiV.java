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
public final class RVu2RL3uwmjiV implements Function2 {
    public final float K2CrAakgzoRzk9pq92fY;
    public final Object[] u058O9bVCQ9;
    public final boolean rkmvEtmjupbA;
    public final int GJcTU8IVLpEw2CBAVYLSUZcCre3V;
    public final int PczzFZ8RECKtrstWOizIlSU;
    public final ComposableLambda Q5SfOLHfQ1PQ8wUH6ba22Q31G5j;
    public final Function1 iwSUN11FrMCAbNwxPATQ2zNlCVqL;
    public final Function1 su61cqPe6zpxbX5ScEUJAfxpo;
    public final long wNDV31SPfrIvBzr5Eklp;
    public final Function1 gKZ9oj0PsuUBwwImCoOziDgXSuce;
    public final MarkerState j3x39JQmCYcwx0X;
    public final Function1 bqk2wthp0UxCFYSL;
    public final long uHJzEelTmRKbVE20a8qXMeJmiP1u;
    public final String On94dmC7o2vPjqW8k3CM3kh;

    public RVu2RL3uwmjiV(Object[] objArr, MarkerState markerState, String str, float f, long j, long j2, boolean z, Function1 function1, Function1 function12, Function1 function13, Function1 function14, ComposableLambda composableLambda, int i, int i2) {
        this.u058O9bVCQ9 = objArr;
        this.j3x39JQmCYcwx0X = markerState;
        this.On94dmC7o2vPjqW8k3CM3kh = str;
        this.K2CrAakgzoRzk9pq92fY = f;
        this.wNDV31SPfrIvBzr5Eklp = j;
        this.uHJzEelTmRKbVE20a8qXMeJmiP1u = j2;
        this.rkmvEtmjupbA = z;
        this.bqk2wthp0UxCFYSL = function1;
        this.iwSUN11FrMCAbNwxPATQ2zNlCVqL = function12;
        this.su61cqPe6zpxbX5ScEUJAfxpo = function13;
        this.gKZ9oj0PsuUBwwImCoOziDgXSuce = function14;
        this.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j = composableLambda;
        this.GJcTU8IVLpEw2CBAVYLSUZcCre3V = i;
        this.PczzFZ8RECKtrstWOizIlSU = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        unit = Unit.INSTANCE;
        Object[] args = this.u058O9bVCQ9;
        // The vararg array is copied so the call gets its own array. The low bit is set on the
        // first flags word to force the re-run. The second word is passed through
        // updateChangedFlags without that bit.
        MarkerKt.yE4uvVG6GcDkkHDYxpNV56goWT((Object[]) Arrays.copyOf(args, args.length), this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, this.K2CrAakgzoRzk9pq92fY, this.wNDV31SPfrIvBzr5Eklp, this.uHJzEelTmRKbVE20a8qXMeJmiP1u, this.rkmvEtmjupbA, this.bqk2wthp0UxCFYSL, this.iwSUN11FrMCAbNwxPATQ2zNlCVqL, this.su61cqPe6zpxbX5ScEUJAfxpo, this.gKZ9oj0PsuUBwwImCoOziDgXSuce, this.Q5SfOLHfQ1PQ8wUH6ba22Q31G5j, composer, RecomposeScopeImplKt.updateChangedFlags(this.GJcTU8IVLpEw2CBAVYLSUZcCre3V | 1), RecomposeScopeImplKt.updateChangedFlags(this.PczzFZ8RECKtrstWOizIlSU));
        return unit;
    }
}
