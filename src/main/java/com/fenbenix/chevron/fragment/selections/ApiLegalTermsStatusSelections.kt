/*
 * Lists the two legal-agreement flags a fragment selects, as Apollo compiled fields. Both are
 * Booleans wrapped in notNull, so the response must always supply each of them.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean

object ApiLegalTermsStatusSelections {
  val legalTermsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "privacyPolicyAgreed",
      type = GraphQLBoolean.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "termsAndConditionsAgreed",
      type = GraphQLBoolean.type.notNull()
    )
        .build()
  )
}
