/*
 * Holds a product preference's required id and name as fragment data.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ProductPreference(
  val id: String,
  val name: String
) : Fragment.Data
