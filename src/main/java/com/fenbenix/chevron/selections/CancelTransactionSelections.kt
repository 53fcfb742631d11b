/*
 * Declares the cancelTransaction mutation field: a non-null Boolean result whose transactionId
 * argument is read from the operation variable of that name.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

object CancelTransactionSelections {
    /**
     * No sub-selections are given because the result is a scalar; the list wrapper lets it be used
     * directly as a selection set.
     */
    @JvmField
    val cancelTransactionField = listOf(
            CompiledField.Builder(
                name = "cancelTransaction",
                type = GraphQLBoolean.type.notNull()
            )
                    .arguments(listOf(
                CompiledArgument.Builder(GraphQLRootMutation.cancelTransactionTransactionId)
                    .value(CompiledVariable("transactionId"))
                        .build()
            ))
            .build()
    )
}
