package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Represents the status of different legal terms that a user may choose to agree to or not. If a given option is true then the user has agreed to the latest version of the legal term.
 */
data class ApiLegalTermsStatus(
  /**
   * Whether the user agreed to the latest version of the Privacy Policy
   */
  val privacyPolicyAgreed: Boolean,
  /**
   * Whether the user agreed to the latest version of the Terms and Conditions
   */
  val termsAndConditionsAgreed: Boolean
) : Fragment.Data
