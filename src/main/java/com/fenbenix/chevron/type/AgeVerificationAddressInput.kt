/*
 * One address entry for age verification; all four strings required.
 */
package com.fenbenix.chevron.type

data class AgeVerificationAddressInput(
  val city: String,
  val state: String,
  val address: String,
  val zipCode: String
)
