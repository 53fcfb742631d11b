/*
 * Holds the five fields of a GraphQL input object and compares and hashes them by value. An
 * Optional field can be Absent, which means omitted, or Present with a value that may be null, so
 * an omitted cid is not equal to an explicit null cid.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class StartLinkPlccInput(
  val data: String,
  val cid: Optional<String?>,
  val inAuthPayload: String,
  val paymentMethodType: PaymentMethodType,
  val location: Optional<GeoLocationInputType?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StartLinkPlccInput) return false
    if (this.data != other.data) return false
    if (this.cid != other.cid) return false
    if (this.inAuthPayload != other.inAuthPayload) return false
    if (this.paymentMethodType != other.paymentMethodType) return false
    if (this.location != other.location) return false
    return true
  }

  /**
   * Combines the five field hashes in declaration order with a multiplier of 31, so hash =
   * (((data·31+cid)·31+inAuthPayload)·31+paymentMethodType)·31+location, and Int overflow wraps
   * around.
   */
  override fun hashCode(): Int {
    var result = data.hashCode()
    result = 31 * result + cid.hashCode()
    result = 31 * result + inAuthPayload.hashCode()
    result = 31 * result + paymentMethodType.hashCode()
    result = 31 * result + location.hashCode()
    return result
  }

  override fun toString(): String = """StartLinkPlccInput(data=$data, cid=$cid, inAuthPayload=$inAuthPayload, paymentMethodType=$paymentMethodType, location=$location)"""
}
