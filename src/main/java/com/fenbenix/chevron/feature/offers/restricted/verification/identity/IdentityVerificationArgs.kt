/*
 * Bundles identity verification data with grouped product preferences into one Parcelable value;
 * @Parcelize generates the code that writes and reads both fields.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import android.os.Parcelable
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityVerificationArgs(
    val data: IdentityVerificationData,
    val products: GroupedProductPreferences,
) : Parcelable
