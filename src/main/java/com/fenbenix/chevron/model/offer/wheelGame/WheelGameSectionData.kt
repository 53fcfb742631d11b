/*
 * Holds one wheel-game section as an immutable, parcelable value, so Android components can pass
 * it along and Compose can treat it as stable.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.ImageUrlType
import kotlinx.parcelize.Parcelize

/**
 * Optional fields default to null, Unknown or zero, which is what the mapper uses when data is
 * missing.
 */
@Immutable
@Parcelize
data class WheelGameSectionData(
    val sequenceNumber: Int,
    val colorHex: String? = null,
    val type: WheelGameSectionAwardType,
    val imageUrl: String? = null,
    val imageUrlType: ImageUrlType = ImageUrlType.Unknown,
    val imageExtension: String? = null,
    val points: Int = 0
) : Parcelable
