package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Stores the handler under its common type. Each branch casts it to the concrete class it needs.
 */
public final class p7IfyLPyJZB7EIu10Q implements Function1 {
    // Selects which effect body this shared lambda runs.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final BackHandlerCompat ChxrDXwfV9GpGACFfwzSerroOi;
    public final boolean CHT5w0tniro8bBTgo0;

    public p7IfyLPyJZB7EIu10Q(BackHandlerCompat backHandlerCompat, boolean z, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.ChxrDXwfV9GpGACFfwzSerroOi = backHandlerCompat;
        this.CHT5w0tniro8bBTgo0 = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // Selector 0 needs a ComposeBackHandler, and every other selector needs a
                // ComposePredictiveBackHandler. A mismatch throws ClassCastException at this cast.
                return BackHandlerKt.V9NTIGhHpHfIy((ComposeBackHandler) this.ChxrDXwfV9GpGACFfwzSerroOi, this.CHT5w0tniro8bBTgo0, (LifecycleStartStopEffectScope) obj);
            default:
                return PredictiveBackHandlerKt.i02IFpfWzi4g4f8nQ((ComposePredictiveBackHandler) this.ChxrDXwfV9GpGACFfwzSerroOi, this.CHT5w0tniro8bBTgo0, (LifecycleStartStopEffectScope) obj);
        }
    }
}
