package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Data structure representing a product item within a transaction that was processed in Mppa
 */
@Immutable
@Parcelize
data class ReceiptProduct(
    val gallonPrice: Double?,
    val name: String,
    val quantity: Double,
    val sale: Double,
    val type: ReceiptProductType,
) : Parcelable {
    companion object {
        /**
         * Fixed sample value. Every number is 1.0 and the type is FUEL, so any derived figure,
         * such as price times quantity, is also 1.0.
         */
        val STUB = ReceiptProduct(
            gallonPrice = 1.0,
            name = "product",
            quantity = 1.0,
            sale = 1.0,
            type = ReceiptProductType.FUEL
        )
    }
}
