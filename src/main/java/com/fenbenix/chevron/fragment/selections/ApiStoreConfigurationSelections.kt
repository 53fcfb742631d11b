/*
 * Selects two store configuration fields, disabledFilters and requestThresholdInMilliseconds, both
 * non-null.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.StoreFeatureFilter

object ApiStoreConfigurationSelections {
  /**
   * disabledFilters has type StoreFeatureFilter.type.notNull().list().notNull(), read inner to
   * outer as [StoreFeatureFilter!]!. Both the list and each element are non-null, though the list
   * may still be empty.
   */
  val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "disabledFilters",
          type = StoreFeatureFilter.type.notNull().list().notNull()
      ).build(),
      CompiledField.Builder(
          name = "requestThresholdInMilliseconds",
          type = GraphQLInt.type.notNull()
      ).build()
  )
}
