/*
 * One-argument callback that takes a Long duration. It builds a
 * CloseButtonView$closeButtonType$1$1 body from the close button and that duration, hands it to
 * BuildersKt.kZDwBPcSM1QPWcFcEELASOT in the button's view scope, and returns Unit.
 */
package tech.belbedex.advertisingsdk.banner.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;

import tech.belbedex.advertisingsdk.common.ext.ViewCoroutineScopeKt;

public final class CloseButtonTimerCallback implements Function1 {
    public final CloseButtonView closeButton;

    public CloseButtonTimerCallback(CloseButtonView closeButton) {
        this.closeButton = closeButton;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be a non-null Long; anything else throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        long duration = (Long) receiver;
        KProperty[] realImpl = CloseButtonView.properties;
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(ViewCoroutineScopeKt.viewScope(this.closeButton), null, null, new CloseButtonView$closeButtonType$1$1(this.closeButton, duration, null), 3);
        return Unit.INSTANCE;
    }
}
