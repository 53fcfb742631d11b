package androidx.compose.material3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class Hev1yutOevqcTywpTVcTVexvKeu implements Function0 {
    // Selects which action runs with the captured arguments.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object CHT5w0tniro8bBTgo0;
    public final Object djGwyPFZSkW;
    public final Object cPAiZQrmm9lilJV;

    /**
     * Slot order for this form: kind 0 takes wrapper, Function0, properties and LayoutDirection.
     * Kind 2 takes DrawerState, Density and two FiniteAnimationSpecs. Any other value except 1
     * takes SwipeToDismissBoxValue, Density and two Function1s.
     */
    public Hev1yutOevqcTywpTVcTVexvKeu(int kind, Object first, Object second, Object third, Object fourth) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.ChxrDXwfV9GpGACFfwzSerroOi = first;
        this.CHT5w0tniro8bBTgo0 = second;
        this.djGwyPFZSkW = third;
        this.cPAiZQrmm9lilJV = fourth;
    }

    /**
     * The callback goes into the second slot, and scope and animatable into the third and fourth.
     * This follows how case 1 reads them back, not the parameter order.
     */
    public Hev1yutOevqcTywpTVcTVexvKeu(SheetState state, CoroutineScope scope, Animatable animatable, Function0 onExpand) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.ChxrDXwfV9GpGACFfwzSerroOi = state;
        this.djGwyPFZSkW = scope;
        this.cPAiZQrmm9lilJV = animatable;
        this.CHT5w0tniro8bBTgo0 = onExpand;
    }

    @Override
    public final Object invoke() {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return WideNavigationRail_androidKt.yKTFX3r5ILcZbsNCn4MUds((ModalWideNavigationRailDialogWrapper) this.ChxrDXwfV9GpGACFfwzSerroOi, (Function0) this.CHT5w0tniro8bBTgo0, (ModalWideNavigationRailProperties) this.djGwyPFZSkW, (LayoutDirection) this.cPAiZQrmm9lilJV);
            case 1:
                return ModalBottomSheetKt.V9NTIGhHpHfIy((SheetState) this.ChxrDXwfV9GpGACFfwzSerroOi, (CoroutineScope) this.djGwyPFZSkW, (Animatable) this.cPAiZQrmm9lilJV, (Function0) this.CHT5w0tniro8bBTgo0);
            case 2:
                return NavigationDrawerKt.yKTFX3r5ILcZbsNCn4MUds((DrawerState) this.ChxrDXwfV9GpGACFfwzSerroOi, (Density) this.CHT5w0tniro8bBTgo0, (FiniteAnimationSpec) this.djGwyPFZSkW, (FiniteAnimationSpec) this.cPAiZQrmm9lilJV);
            default:
                return SwipeToDismissBoxKt.eHzqX7rDT0kj1tYfz((SwipeToDismissBoxValue) this.ChxrDXwfV9GpGACFfwzSerroOi, (Density) this.CHT5w0tniro8bBTgo0, (Function1) this.djGwyPFZSkW, (Function1) this.cPAiZQrmm9lilJV);
        }
    }
}
