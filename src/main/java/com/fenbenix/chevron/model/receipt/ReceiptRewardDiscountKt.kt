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
        type = apiRewardDiscount
            .type
            ?.fromApi(),
        total = apiRewardDiscount.total?.toFloat(),
        value = apiRewardDiscount.value?.toFloat(),
        description = apiRewardDiscount.description,
    )
