/*
 * Describes the renewAuthTokens mutation, which passes the operation variable input and reads back
 * a new token pair. renewAuthTokensField nests authTokenContainerField, which nests tokenFields,
 * so the three lists must stay in this order.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.AuthTokenContainer
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RenewAuthTokensPayload

public object UpdateTokenSelections {
  @JvmField
  public val tokenFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "accessToken", 
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "refreshToken", 
          type = GraphQLString.type.notNull()
        ).build()
    )

  /**
   * The payload may be null. When it is present, its authTokenContainer is non-null, and that
   * container carries accessToken and refreshToken as non-null strings. So by the declared types,
   * a non-null payload holds a full pair.
   */
  @JvmField
  public val authTokenContainerField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "authTokenContainer", 
          type = AuthTokenContainer.type.notNull()
        ).selections(
          selections = tokenFields
        ).build()
    )

  @JvmField
  public val renewAuthTokensField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "renewAuthTokens", 
          type = RenewAuthTokensPayload.type
        ).arguments(
          arguments = listOf(
            CompiledArgument.Builder(GraphQLRootMutation.renewAuthTokensInput)
              .value(CompiledVariable("input"))
              .build()
          )
        ).selections(
          selections = authTokenContainerField
        ).build()
    )
}
