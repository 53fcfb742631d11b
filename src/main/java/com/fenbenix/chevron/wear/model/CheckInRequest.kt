/*
 * Serializable check-in payload: location id, user position and a GPay availability flag.
 */
package com.fenbenix.chevron.wear.model

import com.fenbenix.core.utils.LatLng
import kotlinx.serialization.Serializable

@Serializable
class CheckInRequest (
    val checkinLocationId: String,
    val userLocation: LatLng,
    val hasGPay: Boolean
)
