/*
 * Redraws one of two offer widgets for a stored Offer when invoked with a Composer and an Integer.
 * Variant 0 shows the activated days-left view, and any other variant shows the clubs achievement
 * progress view. Both receive the same Offer and the change mask with bit 1 set; the Integer is
 * only unboxed.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferItemContent implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final Offer offer;

    /**
     * Unlike the neighbouring classes, the change mask comes first, the variant second and the
     * Offer last.
     */
    public OfferItemContent(int changedFlags, int variant, Offer offer) {
        this.variant = variant;
        this.offer = offer;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Offer offer = this.offer;
                // A stored mask of 2 is sent as updateChangedFlags(3).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferActivatedDaysLeftViewKt.HomeOfferActivatedDaysLeftView(offer, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Offer offer2 = this.offer;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferListItemClubsAchievementProgressViewKt.HomeOfferListItemClubsAchievementProgressView(offer2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
