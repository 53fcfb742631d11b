package com.fenbenix.chevron.feature.home.main.content.offers

import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferGroup
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake

/** What the offers list on Home reports. */
sealed class HomeOfferInteraction {
    data class OpenOffer(val offer: Offer, val isBillboard: Boolean) : HomeOfferInteraction()
    data class ActivateOffer(val offer: Offer) : HomeOfferInteraction()
    data class OpenSweepstake(val sweepstake: Sweepstake) : HomeOfferInteraction()
    data class SelectOffersGroup(val offerGroup: OfferGroup) : HomeOfferInteraction()
    data class TrackOfferImpression(val offer: Offer) : HomeOfferInteraction()
}
