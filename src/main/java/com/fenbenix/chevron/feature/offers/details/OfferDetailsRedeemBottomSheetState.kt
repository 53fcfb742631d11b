/*
 * Holds the redeem sheet's offer and chosen quantity, and derives cost and stepper bounds once at
 * construction, so every copy recomputes them.
 */
package com.fenbenix.chevron.feature.offers.details

import com.fenbenix.chevron.model.offer.Offer

data class OfferDetailsRedeemBottomSheetState(
    val offer: Offer? = null,
    val currentRedeemCount: Int = 0,
    val maxAllowedItemsPerOfferPurchase: Int = 0,
) {
    val hasPoints: Boolean = (offer?.points ?: 0) > 0
    val totalCostInPoints = (offer?.redeemData?.costInPoints ?: 0) * currentRedeemCount
    val isPurchasable = offer?.isPurchasableOffer ?: false
    /**
     * A missing offer or missing redeem data counts as 0, so with maxCount 4 and a limit of 2 the
     * bound is 2. Then canIncrement holds only while the count is below 2.
     */
    private val minOf = minOf(offer?.redeemData?.maxCount ?: 0, maxAllowedItemsPerOfferPurchase)
    val isMultiQuantity = minOf > 1
    val canDecrement = currentRedeemCount > 1
    val canIncrement = currentRedeemCount < minOf

    companion object {
        val DEFAULT = OfferDetailsRedeemBottomSheetState(offer = Offer.STUB, currentRedeemCount = 5)
    }
}
