package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Data structure representing an item that represents reward
 * discounts for the program and the value (money/points) that was
 * applied as a discount for a discounted purchase
 */
@Immutable
@Parcelize
data class ReceiptRewardDiscount(
    val type: ReceiptRewardDiscountType?,
    val total: Float? = null,
    val value: Float? = null,
    val description: String? = null,
) : Parcelable
