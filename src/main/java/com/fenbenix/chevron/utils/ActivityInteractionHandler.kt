package com.fenbenix.chevron.utils

import android.location.Address
import javax.crypto.Cipher

class ActivityInteractionHandler(
    val owner: Any,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Case 0 runs doFinal on the owner Cipher over argument's bytes. Other cases compare first address
     * lines.
     */
    override fun invoke(argument: Any?): Any? = when (caseIndex) {
        0 -> with(owner as Cipher) {
            doFinal((argument as List<Byte>).toByteArray())
        }
        else -> (argument as Address).getAddressLine(0) == (owner as Address).getAddressLine(0)
    }
}
