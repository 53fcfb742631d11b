/*
 * Describes the redeemReward mutation's selection set for Apollo. The top-level field takes a
 * token argument bound to the operation's token variable and returns a nullable
 * UserPaymentMethodType. Its children come from userPaymentMethodSelections, which must be
 * declared first because the object's properties initialise in declaration order.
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

object ProvisionGiftCardSelections {
    /**
     * __typename is requested beside the fragment so the response parser can check the returned
     * object's type against the UserPaymentMethodType condition before it reads the shared
     * pay-method fields.
     */
    @JvmField
    val userPaymentMethodSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledFragment.Builder(
                typeCondition = "UserPaymentMethodType",
                possibleTypes = listOf("UserPaymentMethodType"),
            )
            .selections(
                ApiPayMethodSelections.payMethodFields
            ).build()
    )

    @JvmField
    val redeemRewardSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "redeemReward",
                type = UserPaymentMethodType.type
            )
            .arguments(
                listOf(
                    CompiledArgument.Builder(GraphQLRootMutation.redeemRewardTokenArgument)
                        .value(mapOf("token" to CompiledVariable("token")))
                        .build()
                )
            )
            .selections(
                userPaymentMethodSelections
            )
            .build()
    )
}
