/*
 * Wraps a single optional ignoreCache flag as a GraphQL input, and its equality, hash and string
 * form all defer to that one Optional value.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class SweepstakesInput(
  val ignoreCache: Optional<Boolean?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SweepstakesInput) return false
    return ignoreCache == other.ignoreCache
  }

  override fun hashCode(): Int = ignoreCache.hashCode()

  override fun toString(): String = "SweepstakesInput(ignoreCache=$ignoreCache)"
}
