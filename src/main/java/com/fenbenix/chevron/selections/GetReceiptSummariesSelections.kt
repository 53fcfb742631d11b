/*
 * Describes, as Apollo compiled selections, what the getReceiptSummaries query reads: an "input"
 * argument, a payload of receipts and totalCount, and each receipt's fields from the shared
 * ApiReceiptSummarySelections fragment. The lists build on one another top-down, and object
 * properties initialise in declaration order, so each must stay below the lists it reads.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiReceiptSummarySelections
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.ReceiptSummary
import com.fenbenix.chevron.type.ReceiptsSummaryPayload

object GetReceiptSummariesSelections {
    /**
     * Reading __typename next to the inline fragment lets Apollo confirm the object is a
     * ReceiptSummary before applying the fragment's fields.
     */
    @JvmField
    val receiptSummarySelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ReceiptSummary",
            possibleTypes = listOf("ReceiptSummary")
        )
            .selections(ApiReceiptSummarySelections.selections)
            .build(),
    )

    @JvmField
    val receiptsPayloadFields = listOf(
        CompiledField.Builder(
            name = "receipts",
            type = GraphqlUtils.notNullType(ReceiptSummary.type)
        ).selections(
            receiptSummarySelections
        ).build(),
        CompiledField.Builder(
            name = "totalCount",
            type = GraphQLInt.type.notNull()
        ).build(),
    )

    /**
     * Bound to GraphQLRootQuery.inputArgument8 under "input"; ReceiptsSummaryPayload.type has no
     * notNull wrap, so the field is nullable.
     */
    @JvmField
    val receiptSummariesField = GraphqlUtils.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootQuery.inputArgument8),
        CompiledField.Builder(
            name = "getReceiptSummaries",
            type = ReceiptsSummaryPayload.type
        ),
        receiptsPayloadFields
    )
}
