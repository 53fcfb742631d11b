/*
 * Immutable, Parcelable redeem settings for an offer: whether redemption is available, its point
 * cost and a maximum count, where the cost and the count may both be null.
 */
package com.fenbenix.chevron.model.offer

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class OfferRedeemData(
    val isAvailable: Boolean,
    val costInPoints: Int?,
    val maxCount: Int?,
) : Parcelable {
    companion object {
        /**
         * Sample that is available, costs 100 points and has maxCount 5.
         */
        val STUB =
            OfferRedeemData(
                isAvailable = true,
                costInPoints = 100,
                maxCount = 5,
            )
    }
}
