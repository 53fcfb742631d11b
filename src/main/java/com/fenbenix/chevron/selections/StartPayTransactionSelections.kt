/*
 * Describes the startPay mutation result. SelectionHelpers.buildVariableField builds the startPay
 * field with an input argument defined by GraphQLRootMutation.transactionIdArgument. The field
 * selects the transaction's id, status and stac.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StartPayPayload
import com.fenbenix.chevron.type.TransactionStatus
import helpers.SelectionHelpers

/**
 * Compiled selections for the startPay mutation.
 */
object StartPayTransactionSelections {
    /**
     * Only transactionId is non-null. transactionStatus and stac may be null in a response.
     */
    @JvmField
    val startPayResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "transactionId", type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "transactionStatus", type = TransactionStatus.type
        ).build(),
        CompiledField.Builder(
            name = "stac", type = GraphQLString.type
        ).build()
    )
    /**
     * Must remain below startPayResultSelections, because object properties initialize in
     * declaration order.
     */
    @JvmField
    val startPaySelections: List<CompiledSelection> = SelectionHelpers.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.transactionIdArgument),
        CompiledField.Builder(
            name = "startPay", type = StartPayPayload.objectType
        ),
        this.startPayResultSelections
    )
}
