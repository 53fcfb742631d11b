/*
 * Input pairing the current PIN with its replacement; both required.
 */
package com.fenbenix.chevron.type

data class ChangePinCodeInputType(
  val oldPinCode: String,
  val newPinCode: String
)
