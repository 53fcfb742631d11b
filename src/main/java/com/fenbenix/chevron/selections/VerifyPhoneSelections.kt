/*
 * Describes the response shape of the verifyPhoneByOtp mutation for Apollo. The auth token
 * container is selected through a fragment that reuses ApiAuthTokenContainerSelections. That
 * container and a showCompleteProfileScreen flag form the payload fields, which are passed to
 * ApolloExceptionMapper.buildVariableField with the input variable. Properties initialize top to
 * bottom, each referring only to ones declared above it.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiAuthTokenContainerSelections
import com.fenbenix.chevron.type.AuthTokenContainer
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.VerifyPhoneByOtpPayload

public object VerifyPhoneSelections {
  /**
   * Pairs __typename with a fragment conditioned on AuthTokenContainer, so the shared token fields
   * apply when the object has that type.
   */
  public val authTokenContainerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "AuthTokenContainer",
            possibleTypes = listOf("AuthTokenContainer")
        ).selections(
            selections = ApiAuthTokenContainerSelections.selections
        ).build()
    )

  /**
   * Both fields are declared non-null, unlike the nullable verifyPhoneByOtp field that holds them.
   */
  public val verifyPhoneFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "authTokenContainer",
            type = AuthTokenContainer.type.notNull()
        ).selections(
            selections = authTokenContainerSelections
        ).build(),
        CompiledField.Builder(
            name = "showCompleteProfileScreen",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

  /**
   * Built the same way as the age verification mutation, but with inputArgument35 and
   * verifyPhoneFields as the children.
   */
  public val verifyPhoneByOtpSelections: List<CompiledSelection> =
      ApolloExceptionMapper.buildVariableField("input",
      CompiledArgument.Builder(GraphQLRootMutation.inputArgument35),
      CompiledField.Builder(
            name = "verifyPhoneByOtp",
            type = VerifyPhoneByOtpPayload.type
        ),
      verifyPhoneFields
    )
}
