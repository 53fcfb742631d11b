/*
 * Re-invokes one of six composables picked by a stored variant, each taking an int, a Modifier, a
 * Composer, a change mask and a default mask. The constructor captures all five values. invoke
 * casts its first argument to Composer, checks that the second is an Integer, ORs the change mask
 * with 1 and forwards everything else unchanged. Variants 0 to 4 map in turn to the days-left
 * badge, offer uses, visits remaining, more-than-regular steps discount and voucher-ready views.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsUseOfferUsesViewKt;
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsVisitOfferVisitsRemainViewKt;
import com.fenbenix.chevron.feature.rewards.common.RewardsMoreThanRegularStepsCompletedDiscountViewKt;
import com.fenbenix.chevron.feature.rewards.common.RewardsPurchasedVoucherIsReadyViewKt;
import com.fenbenix.chevron.feature.rewards.common.RewardsRegularStepsCompletedDiscountViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EffectCallback implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Single int forwarded as each target's first argument; its meaning depends on which view the
     * variant selects.
     */
    public final int value;
    public final int changedFlags;
    /**
     * Passed through untouched as the final argument, unlike changedFlags, which always gets bit 1
     * set.
     */
    public final int defaultFlags;

    /**
     * Parameter order is modifier, value, change mask, default mask, variant; swapping the ints
     * compiles fine but sends the wrong numbers to the view.
     */
    public EffectCallback(Modifier modifier, int i, int i2, int i3, int i4) {
        this.variant = i4;
        this.modifier = modifier;
        this.value = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier = this.modifier;
                // With changedFlags 0 the badge receives updateChangedFlags(1), so it is forced to
                // recompose.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferSweepstakeItemDaysLeftViewKt.DaysLeftBadge(this.value, modifier, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier2 = this.modifier;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OfferDetailsUseOfferUsesViewKt.OfferDetailsUseOfferUsesView(this.value, modifier2, composer2, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier3 = this.modifier;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OfferDetailsVisitOfferVisitsRemainViewKt.OfferDetailsVisitOfferVisitsRemainView(this.value, modifier3, composer3, updateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier4 = this.modifier;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RewardsMoreThanRegularStepsCompletedDiscountViewKt.RewardsMoreThanRegularStepsCompletedDiscountView(this.value, modifier4, composer4, updateChangedFlags7, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier5 = this.modifier;
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RewardsPurchasedVoucherIsReadyViewKt.RewardsPurchasedVoucherIsReadyView(this.value, modifier5, composer5, updateChangedFlags9, this.defaultFlags);
                return Unit.INSTANCE;
            // Variant 5 and any value outside 0 to 4 fall through to the regular steps discount
            // view.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier6 = this.modifier;
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RewardsRegularStepsCompletedDiscountViewKt.RewardsRegularStepsCompletedDiscountView(this.value, modifier6, composer6, updateChangedFlags11, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
