/*
 * Holds three required strings and a country code. Because countryCode is typed Optional.Present,
 * it must always be supplied, but its value may be null. Equality, hash and text form cover all
 * four fields in declaration order.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * input values from xpay
 */
class XPayDataInput(
  val payData: String,
  val displayName: String,
  val zipCode: String,
  val countryCode: Optional.Present<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is XPayDataInput) return false

    if (payData != other.payData) return false
    if (displayName != other.displayName) return false
    if (zipCode != other.zipCode) return false
    if (countryCode != other.countryCode) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the same 31-multiplier fold over payData, displayName, zipCode and countryCode.
    var result = payData.hashCode()
    result = 31 * result + (displayName.hashCode())
    result = 31 * result + (zipCode.hashCode())
    result = 31 * result + (countryCode.hashCode())
    return result
  }

  override fun toString(): String {
    return "XPayDataInput(payData=$payData, displayName=$displayName, zipCode=$zipCode, countryCode=$countryCode)"
  }
}
