/*
 * Sealed hierarchy of interactions, so a when expression over them can be exhaustive without an
 * else branch.
 */
package com.fenbenix.chevron.feature.home.account.newphone

sealed class EnterNewPhoneInteraction {
    data class PhoneChanged(val phone: String) : EnterNewPhoneInteraction()
    data class ConfirmPhoneUpdate(val cta: String?) : EnterNewPhoneInteraction()
    data object Back : EnterNewPhoneInteraction()
}
