/*
 * Compose callable that renders one of five composable views with a stored modifier and StateFlow,
 * chosen by viewType. Value 0 gives the rewards header, 1 the unread indicator, 2 the payment base
 * information, 3 the discount section, and any other value the progress view. The Composer comes
 * in as the first argument, and the integer second argument is unboxed and discarded. Every branch
 * passes the same pair of flags and returns Unit.
 */
package com.fenbenix.chevron.feature.home.main.content.rewards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.home.main.header.HomeHeaderUnreadIndicatorViewKt;
import com.fenbenix.chevron.feature.pay.commonviews.PaymentBaseInformationViewKt;
import com.fenbenix.chevron.feature.rewards.common.RewardsDiscountSectionViewKt;
import com.fenbenix.chevron.feature.rewards.common.RewardsProgressViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class RewardsSectionContent implements Function2 {
    public final int viewType;
    public final int changed;
    public final int changed1;
    /**
     * Held as Object and cast to StateFlow on each call, and the constructor only accepts a
     * StateFlow.
     */
    public final Object flow;
    public final Modifier modifier;

    /**
     * Arguments map as i to changed, i2 to changed1 and i3 to viewType, which is not their field
     * order.
     */
    public RewardsSectionContent(Modifier modifier, StateFlow stateFlow, int i, int i2, int i3) {
        this.viewType = i3;
        this.modifier = modifier;
        this.flow = stateFlow;
        this.changed = i;
        // Passed as the last argument to whichever view is chosen, without change.
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        int i = this.changed1;
        Object obj3 = this.flow;
        int i2 = this.changed;
        int i3 = this.viewType;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i3) {
            case 0:
                // The changed value gets bit 0 set before updateChangedFlags, so for example 6
                // becomes 7 before that call.
                HomeRewardsHeaderViewKt.RewardsSectionHeaderView(modifier, (StateFlow) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i);
                return Unit.INSTANCE;
            case 1:
                HomeHeaderUnreadIndicatorViewKt.HomeHeaderUnreadIndicatorView(modifier, (StateFlow) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i);
                return Unit.INSTANCE;
            case 2:
                PaymentBaseInformationViewKt.PaymentBaseInformationView(modifier, (StateFlow) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i);
                return Unit.INSTANCE;
            case 3:
                RewardsDiscountSectionViewKt.RewardsDiscountSectionView(modifier, (StateFlow) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i);
                return Unit.INSTANCE;
            // Any viewType outside 0 to 3, including negative values, falls through to the
            // progress view.
            default:
                float progressSize = RewardsProgressViewKt.progressSize;
                RewardsProgressViewKt.RewardsProgressView(modifier, (StateFlow) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i);
                return Unit.INSTANCE;
        }
    }
}
