/*
 * Maps an API wheel segment into the app's section model and returns null when its award type does
 * not map.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import com.fenbenix.chevron.fragment.ApiWheelGameSegment
import com.fenbenix.chevron.model.fromApi

fun ApiWheelGameSegment.fromApi(): WheelGameSectionData? {
    // No section is built without a mapped award type, so callers receive null for that segment.
    val type = awardType.fromApi()

    if (type != null) {
        // Empty image strings become null and missing points become 0; for example, an imageUrl of
        // "" is stored as null.
        return WheelGameSectionData(
            sequenceNumber = sequenceNumber,
            colorHex = color,
            type = type,
            imageUrl = imageUrl?.ifEmpty { null },
            imageUrlType = imageUrlType.fromApi(),
            imageExtension = imageExtension?.ifEmpty { null },
            points = points ?: 0
        )
    }

    return null
}
