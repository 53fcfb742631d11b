/*
 * Bundles a person's name, phone, birth date and address; @Parcelize generates the Parcelable code
 * for passing it between Android components.
 */
package com.fenbenix.chevron.model.agerestricted

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@Immutable
data class AgeVerificationData(
    val firstName: String,
    val lastName: String,
    val phone: String,
    val dateOfBirth: Date,
    val address: GrownUpVerificationAddress,
) : Parcelable
