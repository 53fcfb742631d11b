/*
 * Holds store-search input: a required center location, plus user location, radius, paging values
 * and feature filters, with equality based on value. skip and count must be wrapped in Present, so
 * they are always sent, possibly as null. userLocation, radius and storeFeatures may be Absent and
 * then left out.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class StoreLocatorInputType(
  val location: GeoLocationInputType,
  userLocation: Optional<GeoLocationInputType?>,
  radius: Optional<RadiusInputType?>,
  val skip: Optional.Present<Int?>,
  val count: Optional.Present<Int?>,
  storeFeatures: Optional<List<StoreFeatureFilter?>?>,
) {
  val userLocation: Optional<GeoLocationInputType?> = userLocation

  val radius: Optional<RadiusInputType?> = radius

  val storeFeatures: Optional<List<StoreFeatureFilter?>?> = storeFeatures

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreLocatorInputType) return false
    if (this.location != other.location) return false
    if (this.userLocation != other.userLocation) return false
    if (this.radius != other.radius) return false
    if (this.skip != other.skip) return false
    if (this.count != other.count) return false
    if (this.storeFeatures != other.storeFeatures) return false
    return true
  }

  /**
   * The hash includes a fixed Optional.Absent term for a brand field that has no property in this
   * class. The term is the same constant for every instance, so it stays consistent with equals,
   * which does not look at brand.
   */
  override fun hashCode(): Int {
    var result = location.hashCode()
    result = 31 * result + userLocation.hashCode()
    result = 31 * result + radius.hashCode()
    // brand is always absent
    result = 31 * result + Optional.Absent.hashCode()
    result = 31 * result + skip.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + storeFeatures.hashCode()
    return result
  }

  /**
   * Prints brand as the Absent object between radius and skip, in the same position it takes in
   * hashCode.
   */
  override fun toString(): String = """StoreLocatorInputType(location=$location, userLocation=$userLocation, radius=$radius, brand=${Optional.Absent}, skip=$skip, count=$count, storeFeatures=$storeFeatures)"""
}
