/*
 * User actions on the payment methods screen: closing it, starting an add with a cta string, or
 * picking an existing method.
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import com.fenbenix.chevron.model.PayMethod

sealed class PaymentMethodsInteraction {
    data object CloseSelected : PaymentMethodsInteraction()
    data class AddPayMethodSelected(val cta: String) : PaymentMethodsInteraction()
    data class PayMethodViewItemSelected(val payMethod: PayMethod) : PaymentMethodsInteraction()
}
