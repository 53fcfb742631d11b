/*
 * Carries profile changes as a GraphQL input. First name, last name and email are required
 * strings, while birth date and zip code are Apollo Optionals that can be left out entirely.
 */
package com.fenbenix.chevron.type

import java.util.Date
import com.apollographql.apollo.api.Optional

class UpdateProfileInput(
  val firstName: String,
  val lastName: String,
  val email: String,
  val birthDate: Optional<Date?>,
  val zipCode: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateProfileInput) return false
    return firstName == other.firstName &&
        lastName == other.lastName &&
        email == other.email &&
        birthDate == other.birthDate &&
        zipCode == other.zipCode
  }

  /**
   * Combines all five fields in the same order equals compares them, multiplying by 31 at each
   * step, so any two equal inputs yield the same hash.
   */
  override fun hashCode(): Int {
    var result = firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + birthDate.hashCode()
    result = 31 * result + zipCode.hashCode()
    return result
  }

  override fun toString(): String =
    "UpdateProfileInput(firstName=$firstName, lastName=$lastName, email=$email, birthDate=$birthDate, zipCode=$zipCode)"
}
