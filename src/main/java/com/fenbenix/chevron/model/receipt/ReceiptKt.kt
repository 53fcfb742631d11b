/*
 * Builds the Receipt model from an API receipt fragment, passing each nested fragment to its own
 * fromApi converter and filling defaults where scalar fields are missing or blank.
 */
package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiReceipt
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.store.fromApi

import java.util.Date

fun ApiReceipt.fromApi(): Receipt {
    // A missing transaction id becomes an empty string, a missing date becomes Date(0), and a
    // blank gift card balance becomes N/A. A null items list stays null, but null entries or
    // entries without product details are dropped.
    return Receipt(
        transactionId = transactionId ?: "",
        activityId = activityId,
        address = address.address.fromApi(),
        carWash = carWash?.apiReceiptCarWashDetails?.fromApi(),
        cvxReward = cvxReward,
        date = date ?: Date(0),
        giftCardBalance = giftCardBalance.ifBlank { "N/A" },
        products = items?.mapNotNull { it?.apiReceiptProductItemDetails?.fromApi() },
        payment = paymentDetails?.apiReceiptPaymentDetails?.fromApi(),
        rawReceipt = rawReceipt,
        fenbenixRewards = rewardData?.apiReceiptRewardDetails?.fromApi(),
        brand = storeBrand.fromApi(),
        taxAmount = tax,
        totalSale = totalSale,
        type = type.fromApi(),
        washPayOrigin = payOrigin.fromApi()
    )
}
