/*
 * Defines an error type with a numeric code, title, text and message that can be serialized with
 * kotlinx.serialization or passed in an Android Parcel, plus shared instances for known failure
 * codes.
 */
package com.fenbenix.chevron.wear

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class WearException(
    val code: Int = 0,
    val title: String = "Error",
    val text: String = "Something went wrong",
    override val message: String = "Something went wrong",
) : Exception(), Parcelable {

    /**
     * Each shared instance sets only code and message, so title and text keep the generic
     * defaults, and UNKNOWN equals a default-constructed instance except for its message.
     */
    companion object {
        val UNKNOWN = WearException(code = 0, message = "UNKNOWN")
        val NOT_CONNECTED = WearException(code = -500, message = "NOT_CONNECTED")
        val TIMEOUT = WearException(code = -501, message = "TIMEOUT")
        val NO_PHONE_APP_INSTALLED =
            WearException(code = -510, message = "NO_PHONE_APP_INSTALLED")
        val UNSUPPORTED_PHONE_CONNECTED =
            WearException(code = -511, message = "UNSUPPORTED_PHONE_CONNECTED")
    }
}
