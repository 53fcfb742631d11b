/*
 * Wraps the loaded offer and the activation UI flags, and turns the offer's attributes into
 * display booleans. Each one is computed once in the constructor. With no offer, every derived
 * flag is false. Copies made with a new offer therefore refresh all the flags. The stubs give
 * fixed sample states built on Offer.STUB.
 */
package com.fenbenix.chevron.feature.offers.details

import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferRetailer
import com.fenbenix.chevron.model.offer.uiRetailer

data class OfferDetailsState(
    val offer: Offer? = null,
    val isActivateButtonInProgress: Boolean = false,
    val showConfetti: Boolean = false,
) {
    /**
     * The offer is either standard or achievement, never both, and it is neither when the offer is
     * null.
     */
    val isStandardOffer: Boolean = offer != null && !offer.isAchievementOffer
    val isAchievementOffer: Boolean = offer?.isAchievementOffer ?: false
    /**
     * Parenthesised so uiRetailer still runs and receives null when there is no offer.
     */
    private val hasBrand: Boolean = (offer?.retailer).uiRetailer != null
    val isPurchasable: Boolean = offer?.isPurchasableOffer ?: false
    val hasPoints: Boolean = (offer?.points ?: 0) > 0
    val isPointsMultiplierOffer: Boolean = offer?.isPointsMultiplierOffer ?: false
    /**
     * This flag stays private, but it gates canActivate and isActivated and counts toward
     * hasAnyOfferType.
     */
    private val isActivatable: Boolean = offer?.isActivatable ?: false
    val isClubsOffer: Boolean = offer?.isClubsOffer ?: false
    val isUseOffer: Boolean = offer?.isUseOffer ?: false
    val isTobaccoOffer: Boolean = offer?.isTobaccoOffer ?: false
    val isVisitOffer: Boolean = offer?.isVisitOffer ?: false
    val isPurchasableOffer: Boolean = offer?.isPurchasableOffer ?: false
    val isRedeemAvailable: Boolean = offer?.redeemData?.isAvailable ?: false

    /**
     * canActivate and isActivated are mutually exclusive. Both are false when the offer is missing
     * or cannot be activated.
     */
    val canActivate = offer != null && isActivatable && !offer.isActivated
    val isActivated = offer != null && isActivatable && offer.isActivated
    val isCashRebate = offer?.isCashRebate ?: false

    // True when the offer has a brand or at least one offer type attribute
    val hasAnyOfferType =
        !(!hasBrand && !isPurchasable && !hasPoints && !isPointsMultiplierOffer && !isCashRebate && !isActivatable)

    companion object {
        val STUB = OfferDetailsState(
            offer = Offer.STUB,
        )

        // This is the same sample offer, with only the retailer name replaced by "Bybe".
        val BYBE_STUB = OfferDetailsState(
            offer = Offer.STUB.copy(
                retailer = OfferRetailer.STUB.copy(name = "Bybe"),
            ),
        )
    }
}
