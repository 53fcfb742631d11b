/*
 * Declares the changePinCode mutation field, whose single argument takes its value from the
 * operation variable input.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLRootMutation

object ChangePinSelections {
    /**
     * Unlike acceptAgreements and cancelTransaction, this Boolean is not wrapped in notNull, so a
     * null result is allowed.
     */
    @JvmField
    val changePinCodeField = listOf(
            CompiledField.Builder(
                name = "changePinCode",
                type = GraphQLBoolean.type
            )
                    .arguments(listOf(
                CompiledArgument.Builder(GraphQLRootMutation.changePinCodeInput)
                    .value(CompiledVariable("input"))
                        .build()
            ))
            .build()
    )
}
