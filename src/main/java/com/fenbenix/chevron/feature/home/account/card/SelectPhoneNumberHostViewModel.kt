/*
 * Contract through which a host receives the call-us action with a string.
 */
package com.fenbenix.chevron.feature.home.account.card

interface SelectPhoneNumberHostViewModel {
    fun callUs(phoneNumber: String)
}
