/*
 * Serializable, parcelable model of Google Pay payment data, with API version numbers and payment
 * method details.
 */
package com.fenbenix.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GPayData(
    val apiVersion: Double,
    val apiVersionMinor: Double,
    val paymentMethodData: GPayMethodData
) : Parcelable
