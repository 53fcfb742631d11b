@file:JvmName("ReceiptProductKt")

package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiReceiptProductItemDetails

/**
 * Function to convert [ApiReceiptProductItemDetails] to [ReceiptProduct]
 * instance
 *
 * @receiver the instance of [ApiReceiptProductItemDetails] type
 * @return a converted [ReceiptProduct] instance
 */
fun ApiReceiptProductItemDetails.fromApi() =
    ReceiptProduct(
        gallonPrice = gallonPrice,
        name = name,
        quantity = quantity,
        sale = sale,
        type = itemType.fromApi()
    )
