package androidx.compose.material3;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback over one mutable state. The selector picks which of six targets reads it.
 */
public final class MutableStateNoArgLambdas implements Function0 {
    public final int selector;
    public final MutableState state;

    public MutableStateNoArgLambdas(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Zero to four each have their own case. Five and any other value fall to the last target,
        // and results are returned unchanged.
        switch (this.selector) {
            case 0:
                return DatePickerKt.VwFeBFskuxuV4(this.state);
            case 1:
                return DragHandleKt.RHA4mtXhF1RhOeZTP2GC6w(this.state);
            case 2:
                return DragHandleKt.yKTFX3r5ILcZbsNCn4MUds(this.state);
            case 3:
                return ExposedDropdownMenuBoxScope.kZDwBPcSM1QPWcFcEELASOT(this.state);
            case 4:
                return TooltipKt.aEtPW0OmNPsrNMtMe2mCF44yyJ3(this.state);
            default:
                return WideNavigationRailKt.elcB6T4ns8i5VPj4BHYpvoYoO8(this.state);
        }
    }
}
