package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Stores the handler under its common type. Each branch casts it to the concrete class it needs.
 */
public final class StartStopEffectLambda implements Function1 {
    // Selects which effect body this shared lambda runs.
    public final int selector;
    public final BackHandlerCompat handler;
    public final boolean enabled;

    public StartStopEffectLambda(BackHandlerCompat backHandlerCompat, boolean z, int i) {
        this.selector = i;
        this.handler = backHandlerCompat;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Selector 0 needs a ComposeBackHandler, and every other selector needs a
                // ComposePredictiveBackHandler. A mismatch throws ClassCastException at this cast.
                return BackHandlerKt.BackHandler$lambda$3$0((ComposeBackHandler) this.handler, this.enabled, (LifecycleStartStopEffectScope) obj);
            default:
                return PredictiveBackHandlerKt.PredictiveBackHandler$lambda$3$0((ComposePredictiveBackHandler) this.handler, this.enabled, (LifecycleStartStopEffectScope) obj);
        }
    }
}
