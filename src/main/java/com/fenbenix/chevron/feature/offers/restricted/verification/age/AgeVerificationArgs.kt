/*
 * A Parcelable pair of the verification flow and grouped product preferences, which
 * AgeVerificationActivity reads from the intent extra KEY_ARGS.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import android.os.Parcelable
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgeVerificationArgs(
    val flow: GrownUpVerificationFlow,
    val products: GroupedProductPreferences
): Parcelable
