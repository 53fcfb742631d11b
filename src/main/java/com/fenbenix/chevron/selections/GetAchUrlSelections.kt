/*
 * Compiled selections for the generateAchUrl query: the field takes its argument from the "input"
 * variable and returns a GenerateAchUrlPayload from which only the non-null urlString is selected.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GenerateAchUrlPayload
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString

public object GetAchUrlSelections {
  @JvmField
  val urlStringFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "urlString",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The field type is GenerateAchUrlPayload.objectType rather than a .type property;
   * urlStringFields is declared above, so it is initialized before it is passed in.
   */
  @JvmField
  val generateAchUrlSelections: List<CompiledSelection> = SelectionHelpers.fieldWithVariable(
    "input",
    CompiledArgument.Builder(GraphQLRootQuery.generateAchUrlInput),
    CompiledField.Builder(
      name = "generateAchUrl",
      type = GenerateAchUrlPayload.objectType
    ),
    urlStringFields)
}
