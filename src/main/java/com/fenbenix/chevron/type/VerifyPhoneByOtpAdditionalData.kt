/*
 * Wraps one required gift card token. Equality, hash and text form all come from that token alone.
 */
package com.fenbenix.chevron.type

class VerifyPhoneByOtpAdditionalData(
  val giftCardToken: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerifyPhoneByOtpAdditionalData) return false

    if (giftCardToken != other.giftCardToken) return false

    return true
  }

  override fun hashCode(): Int {
    return giftCardToken.hashCode()
  }

  override fun toString(): String {
    // The token appears verbatim in the returned text.
    return "VerifyPhoneByOtpAdditionalData(giftCardToken=$giftCardToken)"
  }
}
