/*
 * Pairs a new identifier with a passcode as a GraphQL input. Both values are required strings, and
 * equality and hashing depend on the two together.
 */
package com.fenbenix.chevron.type

class UpdateUserIdentifierInputType(
  val newIdentifier: String,
  val passcode: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateUserIdentifierInputType) return false
    return newIdentifier == other.newIdentifier && passcode == other.passcode
  }

  override fun hashCode(): Int {
    var result = newIdentifier.hashCode()
    result = 31 * result + passcode.hashCode()
    return result
  }

  override fun toString(): String =
    "UpdateUserIdentifierInputType(newIdentifier=$newIdentifier, passcode=$passcode)"
}
