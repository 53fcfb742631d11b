@file:JvmName("ReceiptRewardDiscountKt")

package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiReceiptRewardDetails

/**
 * Function to convert [ApiReceiptRewardDetails.AppliedDiscount] to [ReceiptRewardDiscount]
 * instance
 *
 * @receiver the instance of [ApiReceiptRewardDetails.AppliedDiscount] type
 * @return a converted [ReceiptRewardDiscount] instance
 */
fun ApiReceiptRewardDetails.AppliedDiscount.fromApi() =
    ReceiptRewardDiscount(
        type = rewardDiscount
            .type
            ?.fromApi(),
        total = rewardDiscount.total?.toFloat(),
        value = rewardDiscount.value?.toFloat(),
        description = rewardDiscount.description,
    )
