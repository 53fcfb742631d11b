/*
 * Wraps a single pin code string as a value that compares and hashes by that string.
 */
package com.fenbenix.chevron.type

class SetPinCodeInputType(
  val pinCode: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetPinCodeInputType) return false
    if (pinCode != other.pinCode) return false
    return true
  }

  override fun hashCode(): Int {
    // With one field, no 31 fold is needed, and the hash equals pinCode's own hash.
    return pinCode.hashCode()
  }

  override fun toString(): String = "SetPinCodeInputType(pinCode=$pinCode)"
}
