/*
 * Builds the compiled selections for confirmBimAgreement, a mutation field with no arguments whose
 * payload contributes only a non-null success flag.
 */
package com.fenbenix.chevron.selections

import selectionhelpers.SelectionHelpers
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.ConfirmBimAgreementPayload
import com.fenbenix.chevron.type.GraphQLBoolean

public object ConfirmBimAgreementSelections {
  @JvmField
  val successFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )

  /**
   * Uses fieldWithSelections with no argument builder, unlike the input-bound mutations;
   * successFields is declared first so it is initialized before this reads it.
   */
  @JvmField
  val confirmBimAgreementSelections: List<CompiledSelection> = SelectionHelpers.fieldWithSelections(
    CompiledField.Builder(
      name = "confirmBimAgreement",
      type = ConfirmBimAgreementPayload.type
    ),
    successFields)
}
