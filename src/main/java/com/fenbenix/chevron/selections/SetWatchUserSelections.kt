/*
 * Builds the single-field selection for the setExternalWatchDevice mutation. It has the same shape
 * as the car-device selection but its own argument definition and literal.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

/**
 * Compiled selections for the setExternalWatchDevice mutation.
 */
object SetWatchUserSelections {
    /**
     * The argument carries a fixed string literal, so the operation declares no variable for it.
     * The nullable boolean result allows a null response value.
     */
    @JvmField
    val setExternalWatchDeviceSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "setExternalWatchDevice", type = GraphQLBoolean.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootMutation.setExternalWatchDeviceArgument)
                    .value("GoogleWearOS")
                    .build()
            )
        ).build()
    )
}
