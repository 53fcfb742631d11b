@file:JvmName("ReceiptProductTypeKt")

package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.type.MppaSaleItemType

/**
 * Function to convert [MppaSaleItemType] to [ReceiptProductType]
 * instance
 *
 * @receiver the instance of [MppaSaleItemType] type
 * @return a converted [ReceiptProductType] instance
 */
fun MppaSaleItemType.fromApi(): ReceiptProductType = when(this) {
    // Only Fuel maps to FUEL. Every other API value, including any added later, becomes GROCERY,
    // so toApi() after fromApi() may not return the original type.
    MppaSaleItemType.Fuel -> ReceiptProductType.FUEL
    else -> ReceiptProductType.GROCERY
}

/**
 * Function to convert [ReceiptProductType] to [MppaSaleItemType]
 * instance
 *
 * @receiver the instance of [ReceiptProductType] type
 * @return a converted [MppaSaleItemType] instance
 */
fun ReceiptProductType.toApi(): MppaSaleItemType = when(this) {
    // No else branch, so this when stays exhaustive and a new ReceiptProductType value will not
    // compile until it is mapped here.
    ReceiptProductType.FUEL -> MppaSaleItemType.Fuel
    ReceiptProductType.GROCERY -> MppaSaleItemType.Grocery
}
