/*
 * Builds the selection set for an addVenmo mutation that takes an input variable and returns a
 * UserPaymentMethodType object, read through the payment method fields of ApiPayMethodSelections.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiPayMethodSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UserPaymentMethodType

object AddVenmoSelections {
    /**
     * The __typename field plus a fragment with UserPaymentMethodType as both type condition and
     * sole possible type mirrors the credit card and gift card selections.
     */
    @JvmField
    val paymentMethodSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            )
                .build(),
            CompiledFragment.Builder(
                "UserPaymentMethodType", listOf("UserPaymentMethodType")
            )
                .selections(ApiPayMethodSelections.payMethodFields)
                .build()
        )

    /**
     * Reads paymentMethodSelections while the object initializes, so that list has to stay above
     * this field.
     */
    @JvmField
    val addVenmoField = ApolloExceptionMapper.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.addVenmoInput),
        CompiledField.Builder("addVenmo", UserPaymentMethodType.objectType),
        paymentMethodSelections
    )
}
