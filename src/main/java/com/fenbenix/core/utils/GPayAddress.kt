/*
 * Immutable billing address of name, postal code and country code, both serializable and
 * Parcelable.
 */
package com.fenbenix.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GPayAddress(
    val name: String,
    val postalCode: String,
    val countryCode: String
) : Parcelable
