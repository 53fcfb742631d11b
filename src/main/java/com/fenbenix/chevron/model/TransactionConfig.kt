/*
 * A serializable, parcelable flag for whether paying inside is allowed; it defaults to false,
 * while STUB sets it true.
 */
package com.fenbenix.chevron.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TransactionConfig(
    val isPayInsideAllowed: Boolean = false,
) : Parcelable {
    companion object {
        val STUB = TransactionConfig(
            isPayInsideAllowed = true,
        )
    }
}
