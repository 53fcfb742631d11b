/*
 * Carries a required phone number and passcode, plus an optional auth payload and optional
 * additional data. The value is compared, hashed and printed field by field. Equality on
 * additionalData goes through the Optional down to the single-token comparison of
 * VerifyPhoneByOtpAdditionalData.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class VerifyPhoneByOtpInput(
  val phone: String,
  val passcode: String,
  val inAuthPayload: Optional<String?>,
  val additionalData: Optional<VerifyPhoneByOtpAdditionalData?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerifyPhoneByOtpInput) return false

    if (phone != other.phone) return false
    if (passcode != other.passcode) return false
    if (inAuthPayload != other.inAuthPayload) return false
    if (additionalData != other.additionalData) return false

    return true
  }

  override fun hashCode(): Int {
    // Builds the result as ((phone*31 + passcode)*31 + inAuthPayload)*31 + additionalData, which
    // are the fields equals checks.
    var result = phone.hashCode()
    result = 31 * result + (passcode.hashCode())
    result = 31 * result + (inAuthPayload.hashCode())
    result = 31 * result + (additionalData.hashCode())
    return result
  }

  override fun toString(): String {
    return "VerifyPhoneByOtpInput(phone=$phone, passcode=$passcode, inAuthPayload=$inAuthPayload, additionalData=$additionalData)"
  }
}
