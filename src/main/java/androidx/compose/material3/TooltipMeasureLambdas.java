package androidx.compose.material3;

import androidx.compose.ui.layout.MeasureScope;

import kotlin.jvm.functions.Function1;

/**
 * Measure callback over a tooltip scope. The selector picks one of two targets.
 */
public final class TooltipMeasureLambdas implements Function1 {
    public final int selector;
    public final TooltipScope tooltipScope;

    public TooltipMeasureLambdas(TooltipScope tooltipScope, int i) {
        this.selector = i;
        this.tooltipScope = tooltipScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Zero picks the first and any other value the second. The argument must be a
        // MeasureScope.
        switch (this.selector) {
            case 0:
                return TooltipKt.RHA4mtXhF1RhOeZTP2GC6w(this.tooltipScope, (MeasureScope) obj);
            default:
                return TooltipKt.V9NTIGhHpHfIy(this.tooltipScope, (MeasureScope) obj);
        }
    }
}
