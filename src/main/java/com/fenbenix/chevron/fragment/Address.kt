/*
 * Holds four non-null strings read from the Address GraphQL fragment.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class Address(
  val address: String,
  val city: String,
  val state: String,
  val zip: String,
) : Fragment.Data
