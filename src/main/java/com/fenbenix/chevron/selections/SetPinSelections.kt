/*
 * Builds the selection for the setPinCode mutation. It is one nullable boolean field whose
 * argument is bound by hand to the operation variable named input.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

/**
 * Compiled selections for the setPinCode mutation.
 */
object SetPinSelections {
    /**
     * The value is read from the operation's variables when the request is built, so the caller
     * must supply a variable named input.
     */
    @JvmField
    val setPinCodeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "setPinCode", type = GraphQLBoolean.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootMutation.setPinCodeArgument)
                    .value(CompiledVariable("input"))
                    .build()
            )
        ).build()
    )
}
