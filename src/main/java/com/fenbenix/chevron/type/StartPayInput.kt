/*
 * Holds the fourteen fields of a GraphQL input object, with equals, hashCode and toString based on
 * value. Nine of the constructor parameters are not declared val and are copied into properties of
 * the same name and type, so all fourteen fields take part in comparison and printing.
 * locationExternalId and sessionId are required plain Strings. The other fields are wrapped in
 * Apollo Optional.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

/**
 * A parameter typed Optional.Present cannot take Absent, so deviceData, location, wasCarDeviceUsed
 * and appDisplay are always sent, though possibly as null. payOrigin's Present must hold a
 * non-null PayOrigin. Parameters typed plain Optional can be Absent and are then left out.
 */
class StartPayInput(
  val deviceData: Optional.Present<String?>,
  val locationExternalId: String,
  pumpNumber: Optional<Int?>,
  pinCode: Optional<String?>,
  paymentMethodId: Optional<String?>,
  setDefaultPaymentMethod: Optional<Boolean?>,
  inAuthPayload: Optional<String?>,
  location: Optional.Present<GeoLocationInputType?>,
  xPayContainer: Optional<XPayDataInput?>,
  sessionId: String,
  carWashProductCode: Optional<String?>,
  val payOrigin: Optional.Present<PayOrigin>,
  val wasCarDeviceUsed: Optional.Present<Boolean?>,
  val appDisplay: Optional.Present<StartPaySource?>,
) {
  val pumpNumber: Optional<Int?> = pumpNumber

  val pinCode: Optional<String?> = pinCode

  val paymentMethodId: Optional<String?> = paymentMethodId

  val setDefaultPaymentMethod: Optional<Boolean?> = setDefaultPaymentMethod

  val inAuthPayload: Optional<String?> = inAuthPayload

  val location: Optional.Present<GeoLocationInputType?> = location

  val xPayContainer: Optional<XPayDataInput?> = xPayContainer

  val sessionId: String = sessionId

  val carWashProductCode: Optional<String?> = carWashProductCode

  /**
   * Compares all fourteen fields in constructor order and returns false at the first mismatch.
   * Optional.Absent and a Present holding null count as different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StartPayInput) return false
    if (this.deviceData != other.deviceData) return false
    if (this.locationExternalId != other.locationExternalId) return false
    if (this.pumpNumber != other.pumpNumber) return false
    if (this.pinCode != other.pinCode) return false
    if (this.paymentMethodId != other.paymentMethodId) return false
    if (this.setDefaultPaymentMethod != other.setDefaultPaymentMethod) return false
    if (this.inAuthPayload != other.inAuthPayload) return false
    if (this.location != other.location) return false
    if (this.xPayContainer != other.xPayContainer) return false
    if (this.sessionId != other.sessionId) return false
    if (this.carWashProductCode != other.carWashProductCode) return false
    if (this.payOrigin != other.payOrigin) return false
    if (this.wasCarDeviceUsed != other.wasCarDeviceUsed) return false
    if (this.appDisplay != other.appDisplay) return false
    return true
  }

  /**
   * Mixes the same fourteen fields in the same order as equals, multiplying the running result by
   * 31 before adding each field, so instances that are equal get equal hashes.
   */
  override fun hashCode(): Int {
    var result = deviceData.hashCode()
    result = 31 * result + locationExternalId.hashCode()
    result = 31 * result + pumpNumber.hashCode()
    result = 31 * result + pinCode.hashCode()
    result = 31 * result + paymentMethodId.hashCode()
    result = 31 * result + setDefaultPaymentMethod.hashCode()
    result = 31 * result + inAuthPayload.hashCode()
    result = 31 * result + location.hashCode()
    result = 31 * result + xPayContainer.hashCode()
    result = 31 * result + sessionId.hashCode()
    result = 31 * result + carWashProductCode.hashCode()
    result = 31 * result + payOrigin.hashCode()
    result = 31 * result + wasCarDeviceUsed.hashCode()
    result = 31 * result + appDisplay.hashCode()
    return result
  }

  /**
   * Prints every field in declaration order, with each Optional shown through its own toString, so
   * Absent and Present(null) print differently.
   */
  override fun toString(): String = """StartPayInput(deviceData=$deviceData, locationExternalId=$locationExternalId, pumpNumber=$pumpNumber, pinCode=$pinCode, paymentMethodId=$paymentMethodId, setDefaultPaymentMethod=$setDefaultPaymentMethod, inAuthPayload=$inAuthPayload, location=$location, xPayContainer=$xPayContainer, sessionId=$sessionId, carWashProductCode=$carWashProductCode, payOrigin=$payOrigin, wasCarDeviceUsed=$wasCarDeviceUsed, appDisplay=$appDisplay)"""
}
