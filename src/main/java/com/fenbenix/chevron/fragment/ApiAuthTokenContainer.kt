/*
 * Holds the required access and refresh token strings as fragment data.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiAuthTokenContainer(
  val accessToken: String,
  val refreshToken: String,
) : Fragment.Data
