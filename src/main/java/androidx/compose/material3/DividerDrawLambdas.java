/*
 * Packs a divider thickness and color into a one-argument function over a DrawScope. The selector
 * set at construction picks which of two DividerKt drawing routines gets the thickness, color and
 * scope.
 */
package androidx.compose.material3;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class DividerDrawLambdas implements Function1 {
    public final int selector;
    public final float thickness;
    public final long color;

    /**
     * The argument order differs from the field order (selector, color, thickness), so callers
     * must pass the color before the thickness.
     */
    public DividerDrawLambdas(int i, long j, float f) {
        this.selector = i;
        this.thickness = f;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        float f = this.thickness;
        long j = this.color;
        // Selector 0 takes the first routine; any other value, such as 1 or -1, falls to the
        // default.
        switch (i) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                return DividerKt.kZDwBPcSM1QPWcFcEELASOT(f, j, drawScope);
            default:
                DrawScope drawScope2 = (DrawScope) obj;
                return DividerKt.yKTFX3r5ILcZbsNCn4MUds(f, j, drawScope2);
        }
    }
}
