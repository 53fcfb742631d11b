/*
 * Gathers the mapped offers and offer groups from a reward-offers query result.
 */
package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.GetRewardOffers

data class GetOffersData(
    val offers: List<Offer>,
    val groups: List<OfferGroup>,
)

/**
 * A null result or a null list gives an empty list instead of null, and each list keeps the
 * server's order.
 */
fun GetRewardOffers.Data.fromApi() =
    GetOffersData(
        offers = getRewardOffers?.rewardOffers?.map { it.apiOffer.fromApi() } ?: emptyList(),
        groups = getRewardOffers?.rewardGroups?.map { it.apiOfferGroup.fromApi() } ?: emptyList(),
    )
