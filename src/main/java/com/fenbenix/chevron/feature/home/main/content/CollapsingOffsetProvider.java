/*
 * Returns one of two values from a shared CollapsingLayoutState, chosen by a variant fixed at
 * construction. Variant 0 builds an IntOffset from the current collapse offset plus the maximum
 * offset, and any other variant returns the top scroll state's maximum value.
 */
package com.fenbenix.chevron.feature.home.main.content;

import androidx.compose.ui.unit.IntOffset;

import com.fenbenix.chevron.utils.compose.CollapsingLayoutState;

import kotlin.jvm.functions.Function0;

public final class CollapsingOffsetProvider implements Function0 {
    public final int variant;
    public final CollapsingLayoutState collapsingLayoutState;

    public CollapsingOffsetProvider(CollapsingLayoutState collapsingLayoutState, int variant) {
        this.variant = variant;
        this.collapsingLayoutState = collapsingLayoutState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The float sum is truncated toward zero, so -40.5 + 200 gives 159, and the mask
                // stops a negative y such as -5 from sign-extending into the x half.
                CollapsingLayoutState collapsingLayoutState = this.collapsingLayoutState;
                // Packs x = 0 into the high 32 bits and the vertical offset into the low 32 bits.
                return IntOffset.box_impl(IntOffset.constructor_impl((long) 0 << 32
                        | (int) (collapsingLayoutState.collapseOffset.getFloatValue() + collapsingLayoutState.maxOffset.getIntValue())
                        & 0xffffffffL));
            default:
                return this.collapsingLayoutState.topScrollState.getMaxValue();
        }
    }
}
