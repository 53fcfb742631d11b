/*
 * Holds card details and network plus a nested GPayAddress, which must itself be serializable and
 * Parcelable.
 */
package com.fenbenix.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GPayCardInfo(
    val cardDetails: String,
    val cardNetwork: String,
    val billingAddress: GPayAddress
) : Parcelable
