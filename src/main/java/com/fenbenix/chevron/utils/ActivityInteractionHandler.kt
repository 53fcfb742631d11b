package com.fenbenix.chevron.utils

import android.location.Address
import javax.crypto.Cipher

class ActivityInteractionHandler(
    val owner: Any,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Case 0 runs doFinal on the owner Cipher over p1's bytes. Other cases compare first address
     * lines.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> with(owner as Cipher) {
            doFinal((p1 as List<Byte>).toByteArray())
        }
        else -> (p1 as Address).getAddressLine(0) == (owner as Address).getAddressLine(0)
    }
}
