package com.fenbenix.chevron.feature.home.account.newphone

import com.fenbenix.utils.extensions.disallowedCharsRegex
import com.fenbenix.utils.extensions.isValidPhone

data class EnterNewPhoneState(
    val phone: String = "",
    val phoneFormatPattern: String = "(###) ###-####"
) {
    fun isValidPhone(): Boolean {
        // A number with a '+' is only accepted with the +1 country code
        if (phone.length > 1 && phone.contains('+') && phone[1] != '1') return false
        // Only the last 10 characters left after removing disallowedCharsRegex matches are
        // validated, so a leading country code is ignored.
        return disallowedCharsRegex.replace(phone, "").takeLast(10).isValidPhone()
    }
}
