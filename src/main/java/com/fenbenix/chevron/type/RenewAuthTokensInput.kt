/*
 * Holds an access token and a refresh token as one value, and compares and hashes both strings in
 * field order.
 */
package com.fenbenix.chevron.type

class RenewAuthTokensInput(
  val accessToken: String,
  val refreshToken: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RenewAuthTokensInput) return false
    if (accessToken != other.accessToken) return false
    if (refreshToken != other.refreshToken) return false
    return true
  }

  override fun hashCode(): Int {
    var result = accessToken.hashCode()
    // If accessToken hashes to 1 and refreshToken to 2, the result is 31 * 1 + 2 = 33, and Int
    // overflow wraps silently.
    result = 31 * result + refreshToken.hashCode()
    return result
  }

  override fun toString(): String =
      "RenewAuthTokensInput(accessToken=$accessToken, refreshToken=$refreshToken)"
}
