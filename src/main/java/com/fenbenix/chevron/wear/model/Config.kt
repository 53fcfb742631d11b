/*
 * Holds configuration values in an immutable data class that Android can pass in a Parcel and
 * kotlinx serialization can encode, with one preset instance in its companion.
 */
package com.fenbenix.chevron.wear.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import android.os.Parcelable

/**
 * Configuration values.
 */
@Parcelize
@Serializable
data class Config(
    val maxCheckinRadius: Long,
    val gPayGatewayMerchantId: String,
    val phoneAppWearApiVersion: Int
) : Parcelable {
    companion object {
        /**
         * Built once when the companion object initialises, so every caller shares this same
         * instance.
         */
        val STUB =
            Config(
                maxCheckinRadius = 100,
                gPayGatewayMerchantId = "id",
                phoneAppWearApiVersion = 1,
            )
    }
}
