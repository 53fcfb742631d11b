/*
 * Holds a required offer id with optional categories and location, and compares and hashes all
 * three in declaration order.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * Categories and location default to Optional.Absent, and offerId comes after them, so skipping
 * the defaults means offerId must be passed by name.
 */
class SpinWheelGameExecuteInput(
  
  val categories: Optional<List<RewardOfferCategory>?> = Optional.Absent,
  
  val location: Optional<GeoLocationInputType?> = Optional.Absent,
  
  val offerId: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SpinWheelGameExecuteInput) return false
    if (categories != other.categories) return false
    if (location != other.location) return false
    if (offerId != other.offerId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = categories.hashCode()
    result = 31 * result + location.hashCode()
    // If categories and location both hash to 0 and offerId hashes to 5, the result is 31 * (31 *
    // 0 + 0) + 5 = 5.
    result = 31 * result + offerId.hashCode()
    return result
  }

  override fun toString(): String =
      "SpinWheelGameExecuteInput(categories=$categories, location=$location, offerId=$offerId)"
}
