/*
 * Holds the extra verification input gathered so far: the list of submitted addresses and an
 * optional ssn4 string. It is Parcelable, so it can be placed in a Bundle.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fenbenix.chevron.model.agerestricted.GrownUpVerificationAddress
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class GrownUpVerificationAdditionalData(
    val addresses: List<GrownUpVerificationAddress>,
    val ssn4: String?
) : Parcelable
