/*
 * Models one store as an immutable value that Android can parcel and kotlinx.serialization can
 * encode, with flags derived once from its feature list.
 */
package com.fenbenix.chevron.model.store

import android.os.Parcelable
import com.google.errorprone.annotations.Immutable
import com.fenbenix.chevron.model.Brand
import com.fenbenix.core.utils.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Immutable
@Parcelize
@Serializable
data class Store(
    val latLng: LatLng,
    val id: String,
    val checkinLocationId: String,
    val address: StoreAddress,
    val brand: Brand,
    val phone: String,
    val distance: Double,
    val hasPayInside: Boolean = false,
    val features: List<StoreFeature>,
    val virtual: Boolean = false,
) : Parcelable {

    // Derived from features; not parcelled and not part of equals/copy.
    @IgnoredOnParcel
    val isMobilePay: Boolean = features.contains(StoreFeature.MobilePay)

    /**
     * Like isMobilePay, each flag is a membership test on features, so duplicate entries change
     * nothing and an empty list yields false.
     */
    @IgnoredOnParcel
    val hasGroceryRewards: Boolean = features.contains(StoreFeature.GroceryRewards)

    @IgnoredOnParcel
    val hasChevTexRewards: Boolean = features.contains(StoreFeature.ChevTexRewards)

    @IgnoredOnParcel
    val isCoBranded: Boolean = features.contains(StoreFeature.Extras)

    companion object {
        // Sample store whose only feature is ChevTexRewards, so hasChevTexRewards is true while
        // the other three derived flags are false; hasPayInside is true independently of
        // isMobilePay.
        val STUB = Store(
            LatLng.STUB,
            "1",
            "2",
            StoreAddress.STUB,
            Brand.CHEVRON,
            "+123456789",
            1000.0,
            true,
            listOf(StoreFeature.ChevTexRewards),
            false,
        )
    }
}
