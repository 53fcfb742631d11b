package com.fenbenix.chevron.feature.common.error.promocodeLocation

import android.os.Parcelable
import com.fenbenix.chevron.data.api.FenbenixError
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires FenbenixError itself to be writable to a Parcel.
 */
@Parcelize
data class ErrorPromoCodeLocationData(
    val error: FenbenixError
) : Parcelable
