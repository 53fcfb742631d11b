/*
 * Supplies an integer pixel offset that shifts content vertically by the animatable's current
 * value, read as dp and converted with the density each time it is invoked.
 */
package com.fenbenix.chevron.feature.offers.wheel.view;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function0;

public final class AnimatedOffsetLambda implements Function0 {
    public final Density density;
    public final Animatable animatable;

    public AnimatedOffsetLambda(Density density, Animatable animatable) {
        this.density = density;
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The int cast drops the fractional pixels. Masking with 0xffffffffL keeps a negative y in
        // the low 32 bits, so -5 px stays 0xFFFFFFFB and does not fill the x half with ones.
        float offsetDp = Dp.constructor_impl(((Number) this.animatable.getValue()).floatValue());
        // x stays 0, y is the animated value converted to pixels
        return IntOffset.box_impl(IntOffset.constructor_impl((long) 0 << 32
                | (int) this.density.toPx_0680j_4(offsetDp) & 0xffffffffL));
    }
}
