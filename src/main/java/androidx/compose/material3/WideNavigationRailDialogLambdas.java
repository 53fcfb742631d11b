/*
 * Binds one ModalWideNavigationRailDialogWrapper to a one-argument function whose branch is fixed
 * by the selector given at construction. Each branch passes the wrapper and the argument to a
 * different static routine and returns that routine's result.
 */
package androidx.compose.material3;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class WideNavigationRailDialogLambdas implements Function1 {
    public final int selector;
    public final ModalWideNavigationRailDialogWrapper dialogWrapper;

    public WideNavigationRailDialogLambdas(ModalWideNavigationRailDialogWrapper modalWideNavigationRailDialogWrapper, int i) {
        this.selector = i;
        this.dialogWrapper = modalWideNavigationRailDialogWrapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                ModalWideNavigationRailDialogWrapper modalWideNavigationRailDialogWrapper = this.dialogWrapper;
                // Selector 0 expects an OnBackPressedCallback, and any other argument type throws
                // ClassCastException here.
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
                return ModalWideNavigationRailDialogWrapper.yKTFX3r5ILcZbsNCn4MUds(modalWideNavigationRailDialogWrapper, onBackPressedCallback);
            default:
                // Every other selector expects a DisposableEffectScope and forwards it to a
                // WideNavigationRail_androidKt function instead of a wrapper method.
                ModalWideNavigationRailDialogWrapper modalWideNavigationRailDialogWrapper2 = this.dialogWrapper;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                return WideNavigationRail_androidKt.V9NTIGhHpHfIy(modalWideNavigationRailDialogWrapper2, disposableEffectScope);
        }
    }
}
