/*
 * Parcelable, immutable value for an offer group, carrying its id, display name and a priority
 * number.
 */
package com.fenbenix.chevron.model.offer

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class OfferGroup(
    val id: Int,
    val name: String,
    val priority: Int,
) : Parcelable {
    companion object {
        /**
         * Sample group with zero id and zero priority.
         */
        val STUB =
            OfferGroup(
                id = 0,
                priority = 0,
                name = "Test",
            )
    }
}
