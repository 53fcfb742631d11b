/*
 * Describes the submitSurvey mutation, which takes the operation variable input as its argument
 * and requests a single non-null success flag from the nullable SubmitSurveyPayload result.
 * successFields must stay declared above submitSurveyField because the object initializes its
 * properties in order.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.SubmitSurveyPayload

public object SubmitWalletSurveySelections {
  @JvmField
  public val successFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "success", 
          type = GraphQLBoolean.type.notNull()
        ).build()
    )

  @JvmField
  public val submitSurveyField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "submitSurvey", 
          type = SubmitSurveyPayload.type
        ).arguments(
          arguments = listOf(
            CompiledArgument.Builder(GraphQLRootMutation.submitSurveyInput)
              .value(CompiledVariable("input"))
              .build()
          )
        ).selections(
          selections = successFields
        ).build()
    )
}
