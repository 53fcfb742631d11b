/*
 * Holds six preference flags as a value with field-by-field equality, hashing and text form. Each
 * flag is wrapped in Apollo's Optional, so it can be left absent, sent as null, or given a
 * Boolean. equals and hashCode walk the same six fields in the same order, so equal instances also
 * hash alike.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class UserPreferencesInputType(
  val printReceipts: Optional<Boolean?>,
  val receiveEmailReceipts: Optional<Boolean?>,
  val receiveEmailNewsAndUpdates: Optional<Boolean?>,
  val useBiometric: Optional<Boolean?>,
  val smsNotifications: Optional<Boolean?>,
  val pushNotifications: Optional<Boolean?>,
) {
  /**
   * Returns false at the first field that differs. Each Optional wrapper is compared by its own
   * equals, so an absent flag does not match a flag that is present with null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPreferencesInputType) return false

    if (printReceipts != other.printReceipts) return false
    if (receiveEmailReceipts != other.receiveEmailReceipts) return false
    if (receiveEmailNewsAndUpdates != other.receiveEmailNewsAndUpdates) return false
    if (useBiometric != other.useBiometric) return false
    if (smsNotifications != other.smsNotifications) return false
    if (pushNotifications != other.pushNotifications) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds each field's hash with multiplier 31 in declaration order. For example, with only two
    // hashes a and b the result would be 31*a + b.
    var result = printReceipts.hashCode()
    result = 31 * result + (receiveEmailReceipts.hashCode())
    result = 31 * result + (receiveEmailNewsAndUpdates.hashCode())
    result = 31 * result + (useBiometric.hashCode())
    result = 31 * result + (smsNotifications.hashCode())
    result = 31 * result + (pushNotifications.hashCode())
    return result
  }

  override fun toString(): String {
    return "UserPreferencesInputType(printReceipts=$printReceipts, receiveEmailReceipts=$receiveEmailReceipts, receiveEmailNewsAndUpdates=$receiveEmailNewsAndUpdates, useBiometric=$useBiometric, smsNotifications=$smsNotifications, pushNotifications=$pushNotifications)"
  }
}
