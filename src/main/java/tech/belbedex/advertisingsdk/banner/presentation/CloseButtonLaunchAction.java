/*
 * No-argument callback for a CloseButtonView that passes a new CloseButtonView coroutine body to
 * BuildersKt.kZDwBPcSM1QPWcFcEELASOT, running in the scope ViewCoroutineScopeKt.viewScope gives
 * for that view. Selector 0 picks the closeButtonType$2$1 body and every other value picks the
 * closeButtonType$4$1 body. Each invoke builds a fresh body and returns Unit.
 */
package tech.belbedex.advertisingsdk.banner.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;

import tech.belbedex.advertisingsdk.common.ext.ViewCoroutineScopeKt;

public final class CloseButtonLaunchAction implements Function0 {
    public final int selector;
    public final CloseButtonView closeButtonView;

    public CloseButtonLaunchAction(CloseButtonView closeButtonView, int i) {
        this.selector = i;
        this.closeButtonView = closeButtonView;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                KProperty[] realImpl = CloseButtonView.properties;
                // The scope comes from the close button passed in at construction, not from this
                // action object.
                BuildersKt.kZDwBPcSM1QPWcFcEELASOT(ViewCoroutineScopeKt.viewScope(this.closeButtonView), null, null, new CloseButtonView$closeButtonType$2$1(this.closeButtonView, null), 3);
                return Unit.INSTANCE;
            default:
                KProperty[] realImpl2 = CloseButtonView.properties;
                // Any selector other than 0, including negative ones, ends up here.
                BuildersKt.kZDwBPcSM1QPWcFcEELASOT(ViewCoroutineScopeKt.viewScope(this.closeButtonView), null, null, new CloseButtonView$closeButtonType$4$1(this.closeButtonView, null), 3);
                return Unit.INSTANCE;
        }
    }
}
