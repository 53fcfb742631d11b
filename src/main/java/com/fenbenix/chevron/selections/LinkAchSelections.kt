/*
 * Describes the compiled Apollo selection for the linkAchPayment mutation, which returns a
 * UserPaymentMethodType read through the pay-method fields of ApiPayMethodSelections.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UserPaymentMethodType

object LinkAchSelections {
    /**
     * This has the same __typename-plus-fragment shape as in LinkPayPalSelections, but the two
     * lists are separate objects, so a change to one does not reach the other.
     */
    val paymentMethodSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UserPaymentMethodType",
            possibleTypes = listOf("UserPaymentMethodType")
        )
            .selections(ApiPayMethodSelections.payMethodFields)
            .build()
    )

    /**
     * The argument value is an input object with a single key, mppaProviderSourceId, bound to the
     * variable sourceId. Because the variable name differs from the key, the variables passed at
     * execution must use sourceId.
     */
    val linkAchPaymentField = listOf(
        CompiledField.Builder(
            name = "linkAchPayment",
            type = UserPaymentMethodType.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootMutation.linkAchPaymentArgument)
                    .value(
                        mapOf(
                            "mppaProviderSourceId" to CompiledVariable(
                                name = "sourceId"
                            )
                        )
                    )
                    .build()
            )
        ).selections(paymentMethodSelections).build()
    )
}
