package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback that carries every tooltip argument, so two targets can be called with the
 * same list. The selector chooses between them.
 */
public final class TooltipRestartLambdas implements Function2 {
    public final int selector;
    public final TooltipScope tooltipScope;
    public final Modifier modifier;
    public final long caretSize;
    public final float maxWidth;
    public final Shape shape;
    public final long contentColor;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    /**
     * The last int is the selector. The two ints before it are forwarded unchanged to the target.
     */
    public TooltipRestartLambdas(TooltipScope tooltipScope, Modifier modifier, long j, float f, Shape shape, long j2, long j3, float f2, float f3, Function2 function2, int i, int i2, int i3) {
        this.selector = i3;
        this.tooltipScope = tooltipScope;
        this.modifier = modifier;
        this.caretSize = j;
        this.maxWidth = f;
        this.shape = shape;
        this.contentColor = j2;
        this.containerColor = j3;
        this.tonalElevation = f2;
        this.shadowElevation = f3;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer and the int from the caller go last, after all captured values.
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // Zero picks the first target and any other value the second, with the same argument
        // order.
        switch (this.selector) {
            case 0:
                return TooltipKt.n2KLXGtZm3Q9u4GA4p(this.tooltipScope, this.modifier, this.caretSize, this.maxWidth, this.shape, this.contentColor, this.containerColor, this.tonalElevation, this.shadowElevation, this.content, this.changed, this.defaults, composer, iIntValue);
            default:
                return Tooltip_androidKt.yKTFX3r5ILcZbsNCn4MUds(this.tooltipScope, this.modifier, this.caretSize, this.maxWidth, this.shape, this.contentColor, this.containerColor, this.tonalElevation, this.shadowElevation, this.content, this.changed, this.defaults, composer, iIntValue);
        }
    }
}
