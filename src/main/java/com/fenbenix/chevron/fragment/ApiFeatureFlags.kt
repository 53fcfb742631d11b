/*
 * Holds the two required boolean feature flags read from a response.
 */
package com.fenbenix.chevron.fragment

data class ApiFeatureFlags(
  val securityProvider: kotlin.Boolean,
  val referralProgram: kotlin.Boolean
) : com.apollographql.apollo.api.Fragment.Data
