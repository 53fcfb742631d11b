/*
 * Maps the API pay-method summary onto TenderTypeSummary by copying the four flags and flattening
 * the group enum to its raw value.
 */
@file:JvmName("TenderTypeSummaryKt")

package com.fenbenix.chevron.model.payment

import com.fenbenix.chevron.fragment.ApiPayMethodConfig

fun ApiPayMethodConfig.Summary.fromApi(): TenderTypeSummary {
    return TenderTypeSummary(
        canAdd = this.canAdd,
        canPay = this.canPay,
        canShow = this.canShow,
        canRemove = this.canRemove,
        paymentMethodGroup = this.paymentMethodGroup.rawValue
    )
}
