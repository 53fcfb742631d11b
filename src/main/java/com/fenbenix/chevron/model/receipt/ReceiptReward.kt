/*
 * Holds a Parcelable reward summary for a processed transaction, with earned and burned points, a
 * description, and lists of applied discounts and fulfilled offers that may each be null.
 */
package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Data structure representing a reward that was included in a
 * transaction that was processed in Mppa
 */
@Immutable
@Parcelize
data class ReceiptReward(
    val points: Int,
    val burnedPoints: Int,
    val rewardDescription: String,
    val appliedDiscounts: List<ReceiptRewardDiscount>?,
    val fulfilledOffers: List<ReceiptFulfilledOffer>?
) : Parcelable {
    companion object {
        /**
         * Fixed sample with points set to 1, one discount of total and value 1, and an empty but
         * non-null offer list.
         */
        val STUB = ReceiptReward(
            points = 1,
            burnedPoints = 1,
            rewardDescription = "rewardDescription",
            appliedDiscounts = listOf(
                ReceiptRewardDiscount(
                    type = ReceiptRewardDiscountType.ChevronTexacoRewards,
                    total = 1f,
                    value = 1f
                )
            ),
            fulfilledOffers = emptyList()
        )
    }
}
