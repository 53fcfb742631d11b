/*
 * Describes the sign-out mutation's selection set for Apollo: one nullable Boolean field, signOut,
 * that takes a single argument.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

object LogOutUserSelections {
    /**
     * The argument value is an object whose refreshToken entry points at the operation variable of
     * the same name, so callers must supply a refreshToken variable when the mutation runs.
     */
    @JvmField
    val signOutSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "signOut",
                type = GraphQLBoolean.type
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(GraphQLRootMutation.signOutRefreshTokenArgument)
                        .value(mapOf("refreshToken" to CompiledVariable("refreshToken")))
                        .build()
                )
            )
            .build()
    )
}
