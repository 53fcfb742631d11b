package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 that serves two effect bodies over the same dispatcher and handler. The expected
 * argument type depends on the selector.
 */
public final class PredictiveBackEffectLambda implements Function1 {
    // Selects which effect body this shared lambda runs.
    public final int selector;
    public final BackHandlerDispatcherCompat dispatcher;
    public final ComposePredictiveBackHandler handler;

    public PredictiveBackEffectLambda(BackHandlerDispatcherCompat backHandlerDispatcherCompat, ComposePredictiveBackHandler composePredictiveBackHandler, int i) {
        this.selector = i;
        this.dispatcher = backHandlerDispatcherCompat;
        this.handler = composePredictiveBackHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Selector 0 needs a DisposableEffectScope. Any other scope type throws
                // ClassCastException.
                return PredictiveBackHandlerKt.PredictiveBackHandler$lambda$4$0(this.dispatcher, this.handler, (DisposableEffectScope) obj);
            default:
                // Every other selector needs a LifecycleStartStopEffectScope.
                return PredictiveBackHandlerKt.PredictiveBackHandler$lambda$6$0(this.dispatcher, this.handler, (LifecycleStartStopEffectScope) obj);
        }
    }
}
