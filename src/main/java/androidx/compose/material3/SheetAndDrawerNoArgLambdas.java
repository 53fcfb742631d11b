package androidx.compose.material3;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SheetAndDrawerNoArgLambdas implements Function0 {
    // Selects which action runs with the captured arguments.
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slot order for this form: kind 0 takes wrapper, Function0, properties and LayoutDirection.
     * Kind 2 takes DrawerState, Density and two FiniteAnimationSpecs. Any other value except 1
     * takes SwipeToDismissBoxValue, Density and two Function1s.
     */
    public SheetAndDrawerNoArgLambdas(int kind, Object first, Object second, Object third, Object fourth) {
        this.selector = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The callback goes into the second slot, and scope and animatable into the third and fourth.
     * This follows how case 1 reads them back, not the parameter order.
     */
    public SheetAndDrawerNoArgLambdas(SheetState state, CoroutineScope scope, Animatable animatable, Function0 onExpand) {
        this.selector = 1;
        this.first = state;
        this.third = scope;
        this.fourth = animatable;
        this.second = onExpand;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return WideNavigationRail_androidKt.yKTFX3r5ILcZbsNCn4MUds((ModalWideNavigationRailDialogWrapper) this.first, (Function0) this.second, (ModalWideNavigationRailProperties) this.third, (LayoutDirection) this.fourth);
            case 1:
                return ModalBottomSheetKt.V9NTIGhHpHfIy((SheetState) this.first, (CoroutineScope) this.third, (Animatable) this.fourth, (Function0) this.second);
            case 2:
                return NavigationDrawerKt.yKTFX3r5ILcZbsNCn4MUds((DrawerState) this.first, (Density) this.second, (FiniteAnimationSpec) this.third, (FiniteAnimationSpec) this.fourth);
            default:
                return SwipeToDismissBoxKt.eHzqX7rDT0kj1tYfz((SwipeToDismissBoxValue) this.first, (Density) this.second, (Function1) this.third, (Function1) this.fourth);
        }
    }
}
