/*
 * Parcelable record of a discount's enabled flag and description for one payment method type.
 */
package com.fenbenix.chevron.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayMethodDiscount(val enabled: Boolean, val payMethodType: PayMethodType, val description: String) : Parcelable
