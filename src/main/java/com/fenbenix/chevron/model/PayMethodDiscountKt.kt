/*
 * Converts backend discount settings into PayMethodDiscount values, one per discount entry in the
 * same order, translating each API method type through the aliased fromApi mapper.
 */
@file:JvmName("PayMethodDiscountKt")

package com.fenbenix.chevron.model

import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.model.fromApi as payMethodTypeFromApi

fun ApiDiscountSettings.fromApi(): List<PayMethodDiscount> {
    return this.paymentDiscounts.map {
        PayMethodDiscount(
            it.enabled,
            it.paymentMethodType.payMethodTypeFromApi(),
            it.description
        )
    }
}
