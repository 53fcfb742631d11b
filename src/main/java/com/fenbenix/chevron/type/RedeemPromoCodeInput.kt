/*
 * Holds a promo code and an optional location as one value; two instances are equal only when both
 * fields are equal, and the hash covers both.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class RedeemPromoCodeInput(
  val code: String,
  val location: Optional<GeoLocationInputType?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RedeemPromoCodeInput) return false
    if (code != other.code) return false
    if (location != other.location) return false
    return true
  }

  override fun hashCode(): Int {
    var result = code.hashCode()
    // Multiplying by 31 before adding makes the hash depend on field order, so swapping the two
    // field hashes gives a different result.
    result = 31 * result + location.hashCode()
    return result
  }

  override fun toString(): String = "RedeemPromoCodeInput(code=$code, location=$location)"
}
