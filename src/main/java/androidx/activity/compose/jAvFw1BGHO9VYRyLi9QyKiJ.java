package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 that serves two effect bodies over the same dispatcher and handler. The expected
 * argument type depends on the selector.
 */
public final class jAvFw1BGHO9VYRyLi9QyKiJ implements Function1 {
    // Selects which effect body this shared lambda runs.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final BackHandlerDispatcherCompat CHT5w0tniro8bBTgo0;
    public final ComposePredictiveBackHandler ChxrDXwfV9GpGACFfwzSerroOi;

    public jAvFw1BGHO9VYRyLi9QyKiJ(BackHandlerDispatcherCompat backHandlerDispatcherCompat, ComposePredictiveBackHandler composePredictiveBackHandler, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = backHandlerDispatcherCompat;
        this.ChxrDXwfV9GpGACFfwzSerroOi = composePredictiveBackHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // Selector 0 needs a DisposableEffectScope. Any other scope type throws
                // ClassCastException.
                return PredictiveBackHandlerKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (DisposableEffectScope) obj);
            default:
                // Every other selector needs a LifecycleStartStopEffectScope.
                return PredictiveBackHandlerKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (LifecycleStartStopEffectScope) obj);
        }
    }
}
