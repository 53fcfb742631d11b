/*
 * A closed set of singleton actions that the enrollment screen can emit, so a when over them needs
 * no else branch.
 */
package com.fenbenix.chevron.feature.offers.restricted

sealed class RestrictedOffersEnrollmentInteraction {
  data object Back : RestrictedOffersEnrollmentInteraction()

  data object Alcohol : RestrictedOffersEnrollmentInteraction()

  data object Tobacco : RestrictedOffersEnrollmentInteraction()

  data object All : RestrictedOffersEnrollmentInteraction()
}
