/*
 * Builds the Apollo compiled selection tree for the startAgeVerification mutation from the inside
 * out. The notification fields nest inside the payload fields. Those sit under a fragment
 * conditioned on AgeVerificationPayload, next to __typename. That list goes to
 * ApolloExceptionMapper.buildVariableField along with the input argument. Object properties
 * initialize in declaration order, so each list must be declared above any property that uses it.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.AgeVerificationNotification
import com.fenbenix.chevron.type.AgeVerificationPayload
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.GrownUpVerificationStatus

public object VerifyAgeSelections {
  public val notificationFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = GraphQLString.type.notNull()
        ).build()
    )

  /**
   * The notification field is nullable, unlike the status, so the payload may lack it; its title
   * and message are non-null only when it is present.
   */
  public val payloadFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "ageVerificationStatus",
            type = GrownUpVerificationStatus.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "notification",
            type = AgeVerificationNotification.type
        ).selections(
            selections = notificationFields
        ).build()
    )

  /**
   * __typename is selected next to the fragment so the concrete type of the result can be matched
   * against the AgeVerificationPayload condition.
   */
  public val payloadSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "AgeVerificationPayload",
            possibleTypes = listOf("AgeVerificationPayload")
        ).selections(
            selections = payloadFields
        ).build()
    )

  /**
   * buildVariableField receives the variable name "input", an argument builder for
   * inputArgument26, the unbuilt field builder and payloadSelections as the children.
   */
  public val startAgeVerificationSelections: List<CompiledSelection> =
      ApolloExceptionMapper.buildVariableField("input",
      CompiledArgument.Builder(GraphQLRootMutation.inputArgument26),
      CompiledField.Builder(
            name = "startAgeVerification",
            type = AgeVerificationPayload.type
        ),
      payloadSelections
    )
}
