package com.fenbenix.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The paymentMethodData part of Google Pay's PaymentData JSON: the card and the token to charge.
 */
@Serializable
@Parcelize
data class GPayMethodData(
    val type: String,
    val description: String,
    val info: GPayCardInfo,
    val tokenizationData: GPayTokenizationData
) : Parcelable

@Serializable
@Parcelize
data class GPayTokenizationData(
    val type: String,
    val token: String
) : Parcelable
