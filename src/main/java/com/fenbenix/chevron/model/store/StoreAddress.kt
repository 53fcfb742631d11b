/*
 * An immutable store postal address that kotlinx.serialization can encode and Android can pass as
 * a Parcelable.
 */
package com.fenbenix.chevron.model.store

import android.os.Parcelable
import com.google.errorprone.annotations.Immutable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Immutable @Serializable @Parcelize
data class StoreAddress(
    val addressLine: String,
    val city: String,
    val state: String,
    val zip: String
) : Parcelable {

    companion object {

        /**
         * Produces "City, State Zip"; for example, Austin, TX and 78701 give "Austin, TX 78701".
         * Empty fields keep their separators.
         */
        fun formatCityStateZip(
            address: StoreAddress
        ) = address.city + ", " + address.state + " " + address.zip

        val STUB = StoreAddress("addressLine", "Texas", "Texas state", "12345")
    }
}
