/*
 * Ends a drag gesture by comparing the drag offset with a Dp threshold, converted to pixels at the
 * pointer scope's density. It then either runs the swipe callback or resets the offset.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DragThresholdAction implements Function0 {

    public final float threshold;

    public final MutableFloatState dragOffset;

    public final PointerInputScope scope;

    public final Function0 onSwipe;

    public DragThresholdAction(float threshold, MutableFloatState dragOffset, PointerInputScope scope, Function0 onSwipe) {
        this.threshold = threshold;
        this.dragOffset = dragOffset;
        this.scope = scope;
        this.onSwipe = onSwipe;
    }

    /**
     * For example, a 40 dp threshold at density 2 is 80 px. An offset of 100 runs onSwipe and
     * leaves the offset as it is, while an offset of 80 or less resets it to 0. A threshold of 0
     * dp or less always resets the offset.
     */
    @Override
    public final Object invoke() {
        // Fire the swipe only when a positive threshold was exceeded; otherwise snap back.
        if (Dp.compareTo_0680j_4_2(this.threshold, Dp.constructor_impl((float) 0)) > 0 && this.dragOffset.getFloatValue() > this.scope.toPx_0680j_4(this.threshold)) {
            this.onSwipe.invoke();
        } else {
            this.dragOffset.setFloatValue(0);
        }
        return Unit.INSTANCE;
    }

}
