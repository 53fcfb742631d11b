/*
 * Supplies a default object on each invoke: selector 0 returns the result of
 * CameraPositionState.Companion.vfX77dt6KY9w8(), and any other selector returns a newly
 * constructed GoogleMapOptions, so no two calls share an options instance.
 */
package com.google.maps.android.compose;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.saveable.Saver;

import com.google.android.gms.maps.GoogleMapOptions;

import kotlin.jvm.functions.Function0;

public final class MapDefaultsFactory implements Function0 {

    public final int selector;

    public MapDefaultsFactory(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Saver saver;
        int i = this.selector;
        if (i == 0) {
            ProvidableCompositionLocal providableCompositionLocal = CameraPositionStateKt.vfX77dt6KY9w8;
            saver = CameraPositionState.X3kl6BexQord918Kt8umrl;
            return CameraPositionState.Companion.vfX77dt6KY9w8();
        }
        return new GoogleMapOptions();
    }
}
