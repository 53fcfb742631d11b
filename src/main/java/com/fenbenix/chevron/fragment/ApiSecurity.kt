/*
 * Wraps a required pair of public key strings inside a nested Keys object.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiSecurity(
  val keys: Keys
) : Fragment.Data {
  data class Keys(
    val pciZonePublicKey: String,
    val inAuthInternalPublicKey: String
  )
}
