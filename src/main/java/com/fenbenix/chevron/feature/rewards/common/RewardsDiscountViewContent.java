/*
 * Stores the arguments of one RewardsGetMorePointsToEarnBetterDiscountView call so that Compose
 * can replay it with a new Composer. The modifier and the two point and discount counts are passed
 * back in their original order, and invoke returns Unit.
 */
package com.fenbenix.chevron.feature.rewards.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsDiscountViewContent implements Function2 {
    public final Modifier modifier;
    public final int morePoints;
    public final int betterDiscount;
    public final int changed;
    /**
     * This default-argument mask is passed to the view as-is as the final argument. Unlike
     * changed, it is never adjusted.
     */
    public final int defaults;

    public RewardsDiscountViewContent(Modifier modifier, int morePoints, int betterDiscount, int changed, int defaults) {
        this.modifier = modifier;
        this.morePoints = morePoints;
        this.betterDiscount = betterDiscount;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The second argument must be an Integer or the cast throws. Its value is discarded.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Only changed is rewritten: bit 1 is ORed in and the result goes through
        // updateChangedFlags before the call.
        RewardsGetMorePointsToEarnBetterDiscountViewKt.RewardsGetMorePointsToEarnBetterDiscountView(this.modifier, this.morePoints, this.betterDiscount, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
