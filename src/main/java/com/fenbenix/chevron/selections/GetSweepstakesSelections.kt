/*
 * Builds the compiled Apollo selection tree for the sweepstakes query as static lists. Each
 * sweepstake item selects `__typename` plus a fragment filled from
 * `ApiSweepstakeSelections.sweepstakeFields`. `sweepstakesField` nests those items under the inner
 * "sweepstakes" list field. `sweepstakesInputField` wraps that under the root "sweepstakes" field
 * that carries the argument. Object properties initialise top to bottom, so each val must stay
 * below the ones it uses.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiSweepstakeSelections
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.Sweepstake
import com.fenbenix.chevron.type.SweepstakesPayload

object GetSweepstakesSelections {
    /**
     * Pairs a non-null `__typename` with a fragment whose type condition and only possible type
     * are "Sweepstake", so the shared fields apply when the returned object has that typename.
     */
    @JvmField
    val sweepstakeSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull())
            .build(),
        CompiledFragment.Builder("Sweepstake", listOf("Sweepstake"))
            .selections(ApiSweepstakeSelections.sweepstakeFields)
            .build()
    )

    /**
     * Inner "sweepstakes" field of the payload, typed through `notNullListOf(Sweepstake.type)`; it
     * reads `sweepstakeSelections`, so it must be declared after that list.
     */
    @JvmField
    val sweepstakesField =
        ApolloExceptionMapper.fieldListOf(
            CompiledField.Builder("sweepstakes", ApolloExceptionMapper.notNullListOf(Sweepstake.type)),
            sweepstakeSelections
        )

    // Root field "sweepstakes" whose argument is bound to the "input" variable
    @JvmField
    val sweepstakesInputField =
        ApolloExceptionMapper.fieldListWithArgument(
            "input",
            CompiledArgument.Builder(GraphQLRootQuery.inputArgument12),
            CompiledField.Builder("sweepstakes", SweepstakesPayload.type),
            sweepstakesField
        )
}
