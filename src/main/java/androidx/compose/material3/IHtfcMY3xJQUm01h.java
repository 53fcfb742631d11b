package androidx.compose.material3;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 shared by two call sites. The int given to the constructor picks the target, and
 * the argument must match it: 0 takes an OnBackPressedCallback, any other value takes a
 * DisposableEffectScope.
 */
public final class IHtfcMY3xJQUm01h implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final ModalWideNavigationRailDialogWrapper CHT5w0tniro8bBTgo0;

    public IHtfcMY3xJQUm01h(ModalWideNavigationRailDialogWrapper modalWideNavigationRailDialogWrapper, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = modalWideNavigationRailDialogWrapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any selector other than 0 falls to default, so only 0 reaches the back-press path.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                ModalWideNavigationRailDialogWrapper modalWideNavigationRailDialogWrapper = this.CHT5w0tniro8bBTgo0;
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
                return ModalWideNavigationRailDialogWrapper.yKTFX3r5ILcZbsNCn4MUds(modalWideNavigationRailDialogWrapper, onBackPressedCallback);
            default:
                ModalWideNavigationRailDialogWrapper modalWideNavigationRailDialogWrapper2 = this.CHT5w0tniro8bBTgo0;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                return WideNavigationRail_androidKt.V9NTIGhHpHfIy(modalWideNavigationRailDialogWrapper2, disposableEffectScope);
        }
    }
}
