/*
 * Holds serializable add, pay, show and remove permissions for one payment method group, which is
 * kept as its raw string rather than as the enum.
 */
package com.fenbenix.chevron.model.payment

import com.fenbenix.chevron.type.PaymentMethodGroupEnum
import kotlinx.serialization.Serializable

@Serializable
data class TenderTypeSummary(
    val canAdd: Boolean,
    val canPay: Boolean,
    val canShow: Boolean,
    val canRemove: Boolean,
    val paymentMethodGroup: String,
) {
    companion object {
        /**
         * Fixed instance with every permission granted and the PayPal group.
         */
        val STUB: TenderTypeSummary = TenderTypeSummary(
            canAdd = true,
            canPay = true,
            canShow = true,
            canRemove = true,
            paymentMethodGroup = PaymentMethodGroupEnum.PayPal.rawValue
        )
    }
}
