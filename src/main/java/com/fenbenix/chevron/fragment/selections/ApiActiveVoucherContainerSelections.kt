/*
 * Selects a single optional String field for the voucher container, and without notNull its value
 * may be null.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.fenbenix.chevron.type.GraphQLString

public object ApiActiveVoucherContainerSelections {
  public val selections: List<CompiledField> = listOf(CompiledField.Builder(
    name = "pageSubtext",
    type = GraphQLString.type
  ).build())
}
