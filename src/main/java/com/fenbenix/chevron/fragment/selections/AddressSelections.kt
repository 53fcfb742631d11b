/*
 * Describes a postal address selection for Apollo as a flat list of compiled String fields, with
 * no arguments or nested selections. Every field is wrapped by notNull, so a response matching
 * this selection must carry a value for each one.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString

public object AddressSelections {
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "address",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "city",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "state",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "zip",
          type = GraphQLString.type.notNull()
      ).build()
  )
}
