/*
 * Selects the nullable userStatistic object with two non-null scalar fields: lifetimeSpentAmount
 * as Decimal and receiptCount as Int.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.UserStatistic

object GetUserStatisticSelections {
    val statisticFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "lifetimeSpentAmount",
            type = Decimal.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "receiptCount",
            type = GraphQLInt.type.notNull()
        ).build(),
    )

    /**
     * Scalar fields need no __typename or fragment, so statisticFields is passed in directly as
     * the nested selection, and it must be declared above this val.
     */
    val userStatisticField = ApolloExceptionMapper.buildFieldList(
        CompiledField.Builder(
            name = "userStatistic",
            type = UserStatistic.type
        ),
        statisticFields
    )
}
