/*
 * Holds a gift card number, PIN and optional location. The hashCode and toString overrides also
 * cover a fixed-absent expiry slot, while equals stays the generated comparison of the three
 * fields.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

data class LinkGiftCardInput(
  val cardNumber: String,
  val pin: String,
  val location: Optional<GeoLocationInputType?>
) {
  // The expiry date is never sent and always reported as absent.
  override fun hashCode(): Int {
    var result = cardNumber.hashCode()
    result = result * 31 + pin.hashCode()
    // This adds the same constant for every instance, so equal instances still hash alike.
    result = result * 31 + Optional.Absent.hashCode()
    return result * 31 + location.hashCode()
  }

  override fun toString(): String =
    "LinkGiftCardInput(cardNumber=$cardNumber, pin=$pin, expDate=${Optional.Absent}, location=$location)"
}
