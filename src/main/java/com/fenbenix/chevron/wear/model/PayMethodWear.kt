/*
 * Holds one payment method so it can be encoded with kotlinx.serialization or passed as a
 * Parcelable, with type falling back to UNKNOWN when not given.
 */
package com.fenbenix.chevron.wear.model

import android.os.Parcelable
import com.fenbenix.chevron.model.PayMethodType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PayMethodWear(
    val guid: String,
    val identifier: String,
    val balance: String,
    val type: PayMethodType = PayMethodType.UNKNOWN,
    val tender: String
) : Parcelable {

    /**
     * Blank text and the literal "N/A" both count as having no balance.
     */
    fun hasBalance() = balance.isNotBlank() && balance != "N/A"

    companion object {
        /**
         * Fixed sample instance with placeholder values.
         */
        val STUB = PayMethodWear(
            guid = "guid",
            identifier = "some@valid.email",
            balance = "balance",
            type = PayMethodType.PAYPAL,
            tender = "tender"
        )
    }
}
