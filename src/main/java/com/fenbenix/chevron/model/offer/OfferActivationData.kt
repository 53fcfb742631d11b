/*
 * Holds an offer's activation status with an optional title, text and fulfilment day limit, as an
 * immutable Parcelable value for Compose.
 */
package com.fenbenix.chevron.model.offer

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.type.OfferActivationStatus
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class OfferActivationData(
    val status: OfferActivationStatus,
    val title: String?,
    val text: String?,
    val mustFulfillWithinDays: Int?,
) : Parcelable {

    /**
     * STUB and STUB_REQUIRES_ACTIVATION hold identical values, so as data class instances they
     * compare equal and share a hash code.
     */
    companion object {
        val STUB = OfferActivationData(
            status = OfferActivationStatus.REQUIRES_ACTIVATION,
            title = "You have an activated rebate available!",
            text = "Enter your phone number at checkout when purchasing eligible products. After 48 hours from your purchase, watch for an email to customer@mail.example with your rebate details.",
            mustFulfillWithinDays = 5,
        )

        /**
         * Differs from the other presets only in its status, so it shows the ACTIVATED case with
         * the same content.
         */
        val STUB_ACTIVATED = OfferActivationData(
            status = OfferActivationStatus.ACTIVATED,
            title = "You have an activated rebate available!",
            text = "Enter your phone number at checkout when purchasing eligible products. After 48 hours from your purchase, watch for an email to customer@mail.example with your rebate details.",
            mustFulfillWithinDays = 5,
        )

        val STUB_REQUIRES_ACTIVATION = OfferActivationData(
            status = OfferActivationStatus.REQUIRES_ACTIVATION,
            title = "You have an activated rebate available!",
            text = "Enter your phone number at checkout when purchasing eligible products. After 48 hours from your purchase, watch for an email to customer@mail.example with your rebate details.",
            mustFulfillWithinDays = 5,
        )
    }
}
