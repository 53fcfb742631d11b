/*
 * A recomposition lambda that calls the get-more-points-to-earn-better-discount view again with
 * the modifier, the count, the index and the default-parameter mask captured when it was created.
 */
package com.fenbenix.chevron.feature.rewards.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RewardsBetterDiscountContent implements Function2 {
    public final Modifier modifier;
    public final int count;
    public final int index;
    public final int changed;
    public final int defaults;

    public RewardsBetterDiscountContent(Modifier modifier, int count, int index, int changed, int defaults) {
        this.modifier = modifier;
        this.count = count;
        this.index = index;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // The low bit is set on the captured changed flags to force recomposition, while the
        // defaults mask is passed through unchanged as the last argument.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.index;
        RewardsGetMorePointsToEarnBetterDiscountViewKt.RewardsGetMorePointsToEarnBetterDiscountView(this.modifier, this.count, i, composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
