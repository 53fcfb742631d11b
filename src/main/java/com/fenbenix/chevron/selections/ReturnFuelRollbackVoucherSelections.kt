/*
 * Describes the returnFuelRollbackVoucher mutation's selection set for Apollo. It has the same
 * shape as the purchase counterpart: a nullable UserRewardData field with no arguments.
 */
package com.fenbenix.chevron.selections

import builders.SelectionBuilders
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiUserRewardDataSelections
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UserRewardData

object ReturnFuelRollbackVoucherSelections {
    /**
     * __typename is requested alongside the UserRewardData fragment so the parser can confirm the
     * type before it reads the shared userRewardDataFields.
     */
    @JvmField
    val userRewardVoucherSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledFragment.Builder(
                typeCondition = "UserRewardData",
                possibleTypes = listOf("UserRewardData"),
            )
            .selections(
                ApiUserRewardDataSelections.userRewardDataFields
            ).build()
    )

    /**
     * The field builder goes unbuilt to SelectionBuilders.buildFieldList with the list above. That
     * list must stay declared first because object properties initialise in declaration order.
     */
    @JvmField
    val returnFuelRollbackVoucherSelections: List<CompiledSelection> = SelectionBuilders.buildFieldList(
        CompiledField.Builder(
                name = "returnFuelRollbackVoucher",
                type = UserRewardData.type
            ),
            userRewardVoucherSelections
    )
}
