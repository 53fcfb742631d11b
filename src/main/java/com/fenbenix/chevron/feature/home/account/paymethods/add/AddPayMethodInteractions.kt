/*
 * Lists the user actions on the add-payment screen; every option except Back carries its
 * call-to-action text.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

sealed class AddPayMethodInteractions {
    /**
     * A data object has no payload, so every Back equals every other.
     */
    data object Back : AddPayMethodInteractions()
    data class Ach(val cta: String) : AddPayMethodInteractions()
    data class Techron(val cta: String) : AddPayMethodInteractions()
    data class Venmo(val cta: String) : AddPayMethodInteractions()
    data class GiftCard(val cta: String) : AddPayMethodInteractions()
    data class CreditCard(val cta: String) : AddPayMethodInteractions()
    data class Paypal(val cta: String) : AddPayMethodInteractions()
    data class AddLater(val cta: String) : AddPayMethodInteractions()
}
