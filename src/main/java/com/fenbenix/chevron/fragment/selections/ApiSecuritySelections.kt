/*
 * Selects the two public key fields, both typed String!, and also offers them nested under a
 * non-null keys field.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Keys

object ApiSecuritySelections {
  val selections: List<CompiledField> = listOf(
      CompiledField.Builder(
          name = "pciZonePublicKey",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "inAuthInternalPublicKey",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Passes GraphqlUtils.buildFieldList an unbuilt builder for keys, typed Keys!, together with the
   * selections list above. That list is declared first so it is already initialized when this
   * initializer reads it.
   */
  val keysSelections: List<CompiledSelection> = GraphqlUtils.buildFieldList(
      rootBuilder = CompiledField.Builder(
          name = "keys",
          type = Keys.type.notNull()
      ),
      selections = selections
  )
}
