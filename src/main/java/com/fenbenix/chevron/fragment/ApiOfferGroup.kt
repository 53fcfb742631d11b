/*
 * Immutable fragment data holding an offer group's id, name and priority.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiOfferGroup(
  val id: Int,
  val name: String,
  val priority: Int,
) : Fragment.Data
