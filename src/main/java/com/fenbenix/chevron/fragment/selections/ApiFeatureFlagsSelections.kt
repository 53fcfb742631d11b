/*
 * Lists the two non-null boolean flags, securityProvider and referralProgram, read from a
 * FeatureFlags object.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLBoolean

object ApiFeatureFlagsSelections {
    /**
     * ApiConfigurationSelections uses this list as the body of its FeatureFlags fragment.
     */
    val featureFlagsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "securityProvider",
            type = CompiledNotNullType(GraphQLBoolean.type)
        ).build(),
        CompiledField.Builder(
            name = "referralProgram",
            type = CompiledNotNullType(GraphQLBoolean.type)
        ).build()
    )
}
