/*
 * Selects the access and refresh token pair as two String fields. Both are wrapped in notNull, so
 * a matching response must carry both values.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString

public object ApiAuthTokenContainerSelections {
  public val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "accessToken",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "refreshToken",
          type = GraphQLString.type.notNull()
      ).build()
  )
}
