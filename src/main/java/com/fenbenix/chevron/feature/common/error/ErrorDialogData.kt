/*
 * Pairs a FenbenixError with its dismiss button's string resource, defaulting to R.string.close,
 * as a parcelable value.
 */
package com.fenbenix.chevron.feature.common.error

import android.os.Parcelable
import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorDialogData(
    val error: FenbenixError,
    @StringRes val buttonText: Int = R.string.close,
) : Parcelable
