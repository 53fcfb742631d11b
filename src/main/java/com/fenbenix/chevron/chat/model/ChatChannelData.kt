/*
 * Bundles the user's profile and the device's model, OS and app details into one serializable
 * record for a chat channel; the device fields are filled from the platform at construction.
 */
package com.fenbenix.chevron.chat.model

import android.os.Build
import com.fenbenix.chevron.utils.currentBrand
import kotlinx.serialization.Serializable

@Serializable
data class ChatChannelData(
    val userId: String,
    val mobileNumber: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val ocMembershipId: String,
    val paymentMethods: String,
    val nearestStationId: String,
    val userLocation: String
) {
    var isAttachAllowed: Boolean = false

    /**
     * The manufacturer is prefixed only when the model string does not already begin with it, so
     * e.g. "Google" plus "Pixel 7" becomes "Google Pixel 7" without doubling.
     */
    val deviceName: String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            Build.MODEL
        } else {
            "${Build.MANUFACTURER} ${Build.MODEL}"
        }

    val appType: String = currentBrand.name

    val osVersion: String = "Android ${Build.VERSION.RELEASE}"

    val appVersionNumber: String = "5.5.1"
}
