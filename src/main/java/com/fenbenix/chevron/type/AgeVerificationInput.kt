/*
 * Age verification input; ssn4 is an Apollo Optional, so it may be absent or null.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional
import java.util.Date

data class AgeVerificationInput(
  val birthDate: Date,
  val addresses: List<AgeVerificationAddressInput>,
  val ssn4: Optional<String?>
)
