/*
 * A closed set of user actions for the age verification screen: going back, proceeding, or
 * replacing the address state.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState

sealed class AgeVerificationInteraction {
    data object Back : AgeVerificationInteraction()
    data object Proceed : AgeVerificationInteraction()
    data class SetAddressState(val state: AddressState) : AgeVerificationInteraction()

}
