/*
 * Holds an identifier and a mode as one value, comparing and hashing both fields in that order.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class RequestOtpInput(
  val identifier: String,
  
  val mode: Optional.Present<Mode?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RequestOtpInput) return false
    if (identifier != other.identifier) return false
    if (mode != other.mode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = identifier.hashCode()
    result = 31 * result + mode.hashCode()
    return result
  }

  override fun toString(): String = "RequestOtpInput(identifier=$identifier, mode=$mode)"
}
