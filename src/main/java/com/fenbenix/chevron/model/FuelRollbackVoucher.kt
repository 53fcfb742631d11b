/*
 * Models a fuel discount voucher as an immutable value that is stored as JSON and passed between
 * screens; the notification is left out of the JSON, so decoded copies have none.
 */
package com.fenbenix.chevron.model

import android.os.Parcelable
import com.google.errorprone.annotations.Immutable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Immutable
@Serializable
@Parcelize
data class FuelRollbackVoucher(
    val activeDiscount: Int,
    val availableDiscount: Int,
    val pointCost: Int,
    @Transient
    val purchaseNotification: PurchaseNotification? = null,
) : Parcelable {

    @Parcelize
    data class PurchaseNotification(
        val title: String,
        val message: String,
    ) : Parcelable

    val isPurchased: Boolean
        get() = activeDiscount > 0

    val isPurchaseAvailable: Boolean
        get() = availableDiscount > 0

    /**
     * Active 5 and available 10 give 5, while active 0 gives 10.
     */
    val centsDiscount: Int
        get() = if (activeDiscount > 0) activeDiscount else availableDiscount
}
