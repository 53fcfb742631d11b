/*
 * Builds the single-field selection for the setExternalCarDevice mutation, whose one argument is a
 * fixed string literal rather than an operation variable.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

/**
 * Compiled selections for the setExternalCarDevice mutation.
 */
object SetCarUserSelections {
    /**
     * The result type is a nullable boolean, so a null value in the response is accepted. The
     * caller supplies no variable for the argument.
     */
    @JvmField
    val setExternalCarDeviceSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "setExternalCarDevice", type = GraphQLBoolean.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootMutation.setExternalCarDeviceArgument)
                    .value("AndroidAuto")
                    .build()
            )
        ).build()
    )
}
