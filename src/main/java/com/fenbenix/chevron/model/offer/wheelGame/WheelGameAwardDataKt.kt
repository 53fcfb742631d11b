/*
 * Converts an API received-award fragment into WheelGameReceivedAwardData, or returns null when
 * the award type is unknown. Empty image fields become null, and absent points become zero.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import com.fenbenix.chevron.fragment.ApiWheelGameReceivedAward
import com.fenbenix.chevron.model.fromApi

fun ApiWheelGameReceivedAward.fromApi(): WheelGameReceivedAwardData? {
    // An award type that maps to null stops the whole conversion at once. For example, UNKNOWN__
    // makes the function return null.
    val apiType = this@fromApi.awardType.fromApi() ?: return null
    val apiSequenceNumber = this@fromApi.sequenceNumber

    val apiHasAnotherSpin = this@fromApi.hasAnotherSpin

    // Empty strings are treated like absent values, so later code only needs a null check.
    val apiImageUrl = this@fromApi.imageUrl?.takeIf { it.isNotEmpty() }
    val apiImageUrlType = this@fromApi.imageUrlType.fromApi()

    val apiImageExtension = this@fromApi.imageExtension?.takeIf { it.isNotEmpty() }

    val apiMessage = this@fromApi.message
    val apiPoints = this@fromApi.points?.toInt() ?: 0

    return WheelGameReceivedAwardData(
        sequenceNumber = apiSequenceNumber,
        type = apiType,
        hasAnotherSpin = apiHasAnotherSpin,
        imageUrl = apiImageUrl,
        imageUrlType = apiImageUrlType,
        imageExtension = apiImageExtension,
        message = apiMessage,
        points = apiPoints,
    )
}
