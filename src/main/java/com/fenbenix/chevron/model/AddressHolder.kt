/*
 * Serializable value holding one address line with its latitude and longitude.
 */
package com.fenbenix.chevron.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressHolder(
    val line: String,
    val lat: Double,
    val lng: Double,
)
