/*
 * Holds the store filters to disable and a request threshold in milliseconds, and both are
 * required.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.StoreFeatureFilter

data class ApiStoreConfiguration(
  val disabledFilters: List<StoreFeatureFilter>,
  val requestThresholdInMilliseconds: Int
) : Fragment.Data
