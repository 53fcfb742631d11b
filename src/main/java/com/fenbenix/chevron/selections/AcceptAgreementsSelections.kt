/*
 * Declares the selection set for an acceptAgreements mutation: one field typed as a non-null
 * Boolean that takes two arguments.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

object AcceptAgreementsSelections {
    /**
     * Both argument values are CompiledVariable references rather than literals, so they are read
     * at execution from the operation variables privacyPolicy and termsAndConditions; the field
     * sits in a one-item list so it can serve as a root selection set.
     */
    @JvmField
    val acceptAgreementsField = listOf(
            CompiledField.Builder(
                name = "acceptAgreements",
                type = GraphQLBoolean.type.notNull()
            )
                    .arguments(listOf(
              CompiledArgument.Builder(GraphQLRootMutation.acceptAgreementsPrivacyPolicy)
                      .value(CompiledVariable("privacyPolicy"))
                              .build(),
              CompiledArgument.Builder(GraphQLRootMutation.acceptAgreementsTermsAndConditions)
                      .value(CompiledVariable("termsAndConditions"))
                              .build()
              ))
            .build()
    )
}
