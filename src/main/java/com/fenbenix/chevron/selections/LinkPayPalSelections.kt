/*
 * Describes the compiled Apollo selection for the linkPayPal mutation, which returns a
 * UserPaymentMethodType whose fields come from ApiPayMethodSelections.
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

object LinkPayPalSelections {
    /**
     * __typename is selected so the response can be matched to the UserPaymentMethodType fragment
     * before its pay-method fields are read.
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
     * The argument is built through buildVariableField with the name input, whereas
     * LinkAchSelections writes its argument map and CompiledVariable inline.
     */
    val linkPayPalField = ApolloExceptionMapper.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.linkPayPalArgument),
        CompiledField.Builder(
            name = "linkPayPal",
            type = UserPaymentMethodType.type
        ),
        paymentMethodSelections
    )
}
