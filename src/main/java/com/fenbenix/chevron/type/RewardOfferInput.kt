/*
 * Bundles five optional filters into one value: categories, a cache flag, a UTC time, a location
 * and offer ids. Equality and hashing walk the fields in declaration order, so two inputs match
 * only when every wrapper matches.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional
import java.util.Date

/**
 * Every parameter except location defaults to Optional.Absent, so a caller must always pass
 * location, even if only as Absent. An Absent field compares unequal to a Present one that wraps
 * null.
 */
class RewardOfferInput(
  
  val categories: Optional<List<RewardOfferCategory>?> = Optional.Absent,
  
  val ignoreCache: Optional<Boolean?> = Optional.Absent,
  
  val dateTimeUtc: Optional<Date?> = Optional.Absent,
  
  val location: Optional<GeoLocationInputType?>,
  
  val offerIds: Optional<List<String>?> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RewardOfferInput) return false
    if (categories != other.categories) return false
    if (ignoreCache != other.ignoreCache) return false
    if (dateTimeUtc != other.dateTimeUtc) return false
    if (location != other.location) return false
    if (offerIds != other.offerIds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = categories.hashCode()
    result = 31 * result + ignoreCache.hashCode()
    result = 31 * result + dateTimeUtc.hashCode()
    result = 31 * result + location.hashCode()
    // Each step multiplies by 31 and then adds the next hash. If only categories hashes to 1 and
    // all others to 0, the result is 31^4 = 923521.
    result = 31 * result + offerIds.hashCode()
    return result
  }

  override fun toString(): String =
      "RewardOfferInput(categories=$categories, ignoreCache=$ignoreCache, dateTimeUtc=$dateTimeUtc, location=$location, offerIds=$offerIds)"
}
