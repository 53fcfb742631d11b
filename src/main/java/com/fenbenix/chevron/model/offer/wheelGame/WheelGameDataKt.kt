/*
 * Builds WheelGameData from the API wheel-game fragment. The header text and the four colors are
 * copied unchanged, and the segments are converted into sections.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import com.fenbenix.chevron.fragment.ApiWheelGame

fun ApiWheelGame.fromApi(): WheelGameData {
    val apiTitle = this@fromApi.headerText
    val apiBackgroundColorHex = this@fromApi.backgroundColor
    val apiWheelColorHex = this@fromApi.wheelColor
    val apiWheelButtonColorHex = this@fromApi.buttonColor
    val apiWheelButtonTextColorHex = this@fromApi.buttonTextColor
    val apiSections =
        this@fromApi.segments.mapNotNull {
            it?.apiWheelGameSegment?.fromApi()
        }

    return WheelGameData(
        title = apiTitle,
        backgroundColorHex = apiBackgroundColorHex,
        wheelColorHex = apiWheelColorHex,
        wheelButtonColorHex = apiWheelButtonColorHex,
        wheelButtonTextColorHex = apiWheelButtonTextColorHex,
        sections = apiSections,
    )
}
