/*
 * Redraws a shimmering placeholder for either an offer list item or an active voucher item from a
 * stored Modifier and Shimmer. The variant chosen at construction selects the target: 0 for the
 * offer list placeholder, anything else for the voucher shimmer. On each call the first argument
 * must be a Composer and the second an Integer, whose value is discarded. The change mask is ORed
 * with 1 before it is forwarded.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.pay.inside.rewards.ActiveVoucherItemShimmerViewKt;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferListItemPlaceholderContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Held by reference and passed to the chosen placeholder on every call.
     */
    public final Shimmer shimmer;
    public final int changedFlags;

    /**
     * The third argument is the change mask and the fourth the variant.
     */
    public OfferListItemPlaceholderContent(Modifier modifier, Shimmer shimmer, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.shimmer = shimmer;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier = this.modifier;
                Shimmer shimmer = this.shimmer;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferListItemPlaceholderViewKt.HomeOfferListItemPlaceholder(modifier, shimmer, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Every variant other than 0 draws the active voucher shimmer with the same modifier
            // and shimmer.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier2 = this.modifier;
                Shimmer shimmer2 = this.shimmer;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActiveVoucherItemShimmerViewKt.ActiveVoucherItemShimmerView(modifier2, shimmer2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
