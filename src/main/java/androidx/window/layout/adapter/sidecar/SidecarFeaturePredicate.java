/*
 * Wraps a static SidecarAdapter check as a Function1, casting its argument to
 * SidecarDisplayFeature and returning that call's result unchanged.
 */
package androidx.window.layout.adapter.sidecar;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class SidecarFeaturePredicate implements Function1 {
    @Override
    public final Object invoke(Object sidecarDisplayFeature) {
        return SidecarAdapter.i02IFpfWzi4g4f8nQ((SidecarDisplayFeature) sidecarDisplayFeature);
    }
}
