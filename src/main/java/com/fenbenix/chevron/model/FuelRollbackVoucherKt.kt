/*
 * Turns the API's voucher fragment into the app model, replacing missing amounts with zero and
 * carrying the notification subtext over as its message.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.fragment.ApiUserRewardData

fun ApiUserRewardData.FuelRollbackVoucher.fromApi(): FuelRollbackVoucher {
    return FuelRollbackVoucher(
        activeDiscount = activeDiscount ?: 0,
        availableDiscount = availableDiscount ?: 0,
        pointCost = pointCost ?: 0,
        purchaseNotification = purchaseNotification?.let {
            FuelRollbackVoucher.PurchaseNotification(
                title = it.title,
                message = it.subtext,
            )
        }
    )
}
