/*
 * Holds one store record as an Apollo GraphQL fragment result, with nested value types for its
 * address, coordinates and feature flags. It carries no behaviour beyond the generated equals,
 * hashCode and copy of Kotlin data classes.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.Brand

/**
 * Brand, phone, address, location and features may be null, but distance and virtual are non-null.
 * Inside, the name Address refers to the nested wrapper, so the separate Address fragment must be
 * written with its full package name.
 */
data class Store(
  val id: String,
  val checkinLocationId: String,
  val brand: Brand?,
  val phone: String?,
  val address: Address?,
  val location: Location?,
  val features: Features?,
  val distance: Double,
  val virtual: Boolean
) : Fragment.Data  {
  /**
   * Address object for the given location
   */
  data class Address(
    val __typename: String,
    val address: com.fenbenix.chevron.fragment.Address
  )

  /**
   * Location as latitude and longitude
   */
  data class Location(
    val latitude: Double,
    val longitude: Double
  )

  /**
   * Object describing amenities and features available at this Location.
   */
  data class Features(
    val rewards: Boolean,
    val restroom: Boolean,
    val extramile: Boolean,
    val extras: Boolean,
    val mobilePayments: Boolean,
    val cstore: Boolean,
    val gasRewards: Boolean,
    val carwash: Boolean,
    val fullsvcarwash: Boolean,
    val charge: Boolean,
    val amazonLocker: Boolean,
    val diesel: Boolean,
    val deliver: Boolean,
    val renewdiesel: Boolean,
    val serviceBay: Boolean,
    val selfCheckout: Boolean,
    val cngas: Boolean,
    val propane: Boolean,
    val e85: Boolean,
    val hydrogen: Boolean,
    val payInside: Boolean,
    val coco: Boolean
  )
}
