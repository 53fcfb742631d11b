/*
 * Describes the compiled Apollo selection for the linkSafewayRewardsCard mutation, which returns
 * only a non-null Boolean.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

object LinkSafewaySelections {
    /**
     * A scalar result takes no sub-selections. The whole argument value is the variable input
     * rather than a map of fields, so that one variable supplies the entire argument.
     */
    val linkSafewayRewardsCardField = listOf(
        CompiledField.Builder(
            name = "linkSafewayRewardsCard",
            type = GraphQLBoolean.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootMutation.linkSafewayRewardsCardArgument)
                    .value(
                        CompiledVariable(
                            name = "input"
                        )
                    )
                    .build()
            )
        ).build()
    )
}
