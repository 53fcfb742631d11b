/*
 * Builds the compiled Apollo selection for a wallet receipts query: getReceiptSummaries returns a
 * ReceiptsSummaryPayload whose receipts list holds ReceiptSummary items read through
 * ApiReceiptSummarySelections. The three vals nest inside one another in declaration order.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiReceiptSummarySelections
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.ReceiptSummary
import com.fenbenix.chevron.type.ReceiptsSummaryPayload

object GetWalletReceiptsSelections {
    /**
     * Each receipt item is read through a fragment that applies when __typename is ReceiptSummary.
     */
    val receiptSummarySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ReceiptSummary",
            possibleTypes = listOf("ReceiptSummary")
        )
            .selections(ApiReceiptSummarySelections.selections)
            .build()
    )

    val receiptsField: List<CompiledField> = ApolloExceptionMapper.buildFieldList(
        CompiledField.Builder(
            name = "receipts",
            type = ApolloExceptionMapper.notNullList(ReceiptSummary.type)
        ),
        receiptSummarySelections
    )

    /**
     * The limit of 3 is a literal in the argument value rather than a variable, so the number of
     * summaries requested cannot be changed without editing this map.
     */
    val receiptSummariesField = listOf(
        CompiledField.Builder(
            name = "getReceiptSummaries",
            type = ReceiptsSummaryPayload.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootQuery.getReceiptSummariesArgument)
                    .value(mapOf("limit" to 3))
                    .build()
            )
        ).selections(receiptsField).build()
    )
}
