/*
 * Events AllDoneScreen sends to its host, each carrying the clicked button's cta string.
 */
package com.fenbenix.chevron.feature.register.alldone

sealed class AllDoneInteraction {
    data class AddPaymentMethodSelected(val cta: String) : AllDoneInteraction()
    data class AddPaymentMethodLaterSelected(val cta: String) : AllDoneInteraction()
}
