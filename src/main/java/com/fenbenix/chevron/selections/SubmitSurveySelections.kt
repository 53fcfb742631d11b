/*
 * Builds the compiled selection for the submitSurvey field. That field takes an argument named
 * input, bound to the operation variable "input". From its payload it selects only the non-null
 * boolean success.
 */
package com.fenbenix.chevron.selections

import graphql.IndexedKeys

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.SubmitSurveyPayload

public object SubmitSurveySelections {
  @JvmField
  public val successFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * This must stay below successFields, because object properties are initialized in source order.
   * Declared the other way round, successFields would still be null when it is passed here.
   */
  @JvmField
  public val submitSurveyFields: List<CompiledSelection> = IndexedKeys.fieldWithArgument(
    CompiledArgument.Builder(
      name = "input",
      value = CompiledVariable("input")
    ),
    CompiledField.Builder(
      name = "submitSurvey",
      type = SubmitSurveyPayload.type
    ),
    successFields
  )
}
