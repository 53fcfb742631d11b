package com.fenbenix.chevron.utils

import android.location.Address

import javax.crypto.Cipher

// Kind 0 runs the cipher over a list of bytes; any other kind compares the
// first address line with the stored address.
class CipherAddressFunction(val operand: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        if (kind == 0) {
            // Boxed bytes are copied into a primitive array. doFinal finishes the operation and
            // resets the cipher.
            val data = (argument as List<Byte>).toByteArray()
            return (operand as Cipher).doFinal(data)
        } else {
            val currentAddress = argument as Address
            val newAddress = operand as Address
            // Only address line 0 is compared, so other fields may differ and still match.
            return currentAddress.getAddressLine(0) == newAddress.getAddressLine(0)
        }
    }

}
