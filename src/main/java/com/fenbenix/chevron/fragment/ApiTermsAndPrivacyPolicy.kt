/*
 * Holds three nullable document URL strings as GraphQL fragment data, each null when absent.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiTermsAndPrivacyPolicy(
  @JvmField val privacyFileUrl: String?,
  @JvmField val termsFileUrl: String?,
  @JvmField val termsConditionsAndPrivacyPolicyFileUrl: String?
) : Fragment.Data
