/*
 * Describes the updateProfile mutation: the operation variable input is passed as its argument,
 * and the response is read as a nullable profile holding six scalar fields. updateProfileField
 * nests profileField, which nests profileFields, so these lists must keep that declaration order.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.CustomDateTime
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Profile
import com.fenbenix.chevron.type.ProfilePayloadType

public object UpdateProfileSelections {
  /**
   * firstName, lastName, email and id are non-null, while zipCode and birthDate may be null, so a
   * profile without them still matches the selection. birthDate uses the CustomDateTime scalar
   * rather than a string.
   */
  @JvmField
  public val profileFields: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "firstName", 
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "lastName", 
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "email", 
          type = GraphQLString.type.notNull()
        ).build(),
      CompiledField.Builder(
          name = "zipCode", 
          type = GraphQLString.type
        ).build(),
      CompiledField.Builder(
          name = "birthDate", 
          type = CustomDateTime.type
        ).build(),
      CompiledField.Builder(
          name = "id", 
          type = GraphQLString.type.notNull()
        ).build()
    )

  @JvmField
  public val profileField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "profile", 
          type = Profile.type
        ).selections(
          selections = profileFields
        ).build()
    )

  @JvmField
  public val updateProfileField: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "updateProfile", 
          type = ProfilePayloadType.type
        ).arguments(
          arguments = listOf(
            CompiledArgument.Builder(GraphQLRootMutation.updateProfileInput)
              .value(CompiledVariable("input"))
              .build()
          )
        ).selections(
          selections = profileField
        ).build()
    )
}
