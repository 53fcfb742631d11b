/*
 * Forwards one offer action to the onInteraction callback, always for the same Offer, with the
 * action chosen by a variant fixed at construction.
 */
package com.fenbenix.chevron.feature.home.main.content;

import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction;
import com.fenbenix.chevron.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OfferActionCallback implements Function0 {
    public final int variant;
    public final Function1 onInteraction;
    public final Offer offer;

    public OfferActionCallback(Function1 onInteraction, Offer offer, int variant) {
        this.variant = variant;
        this.onInteraction = onInteraction;
        this.offer = offer;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 send OpenOffer with true; 2 and any other unlisted value send OpenOffer
        // with false.
        switch (this.variant) {
            case 0:
                this.onInteraction.invoke(new HomeOfferInteraction.OpenOffer(this.offer, true));
                return Unit.INSTANCE;
            case 1:
                this.onInteraction.invoke(new HomeOfferInteraction.OpenOffer(this.offer, true));
                return Unit.INSTANCE;
            case 2:
                this.onInteraction.invoke(new HomeOfferInteraction.OpenOffer(this.offer, false));
                return Unit.INSTANCE;
            // Only variant 3 sends ActivateOffer instead of opening the offer.
            case 3:
                this.onInteraction.invoke(new HomeOfferInteraction.ActivateOffer(this.offer));
                return Unit.INSTANCE;
            // Default catches every variant not listed, negatives included, so an unexpected value
            // opens the offer with false rather than failing.
            default:
                this.onInteraction.invoke(new HomeOfferInteraction.OpenOffer(this.offer, false));
                return Unit.INSTANCE;
        }
    }
}
