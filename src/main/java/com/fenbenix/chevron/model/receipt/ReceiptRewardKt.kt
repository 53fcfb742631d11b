/*
 * Converts API reward details into a ReceiptReward, with missing point counts as 0 and missing
 * lists kept null.
 */
package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiReceiptRewardDetails

fun ApiReceiptRewardDetails.fromApi() = ReceiptReward(
    points = points?.toInt() ?: 0,
    burnedPoints = burnedPoints?.toInt() ?: 0,
    rewardDescription = rewardDescription,
    appliedDiscounts = appliedDiscounts?.map { it.fromApi() },
    fulfilledOffers = fulfilledOffers?.mapNotNull { it.apiFulfilledOffer.fromApi() }
)
