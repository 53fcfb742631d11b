/*
 * Describes the stores query: an "input" argument from GraphQLRootQuery.inputArgument11 and a
 * payload with a stores list and a count. These lists match GetRecentStoresSelections field for
 * field; both take store fields from StoreSelections.storeSelections, so edits there affect both
 * queries, while edits to the lists here do not.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.StoreSelections
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StoreLocatorType
import com.fenbenix.chevron.type.StoreType

object GetStoresSelections {
    /**
     * The __typename field plus a StoreType inline fragment lets Apollo apply StoreSelections only
     * to objects of that type.
     */
    @JvmField
    val storeTypeSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "StoreType",
            possibleTypes = listOf("StoreType")
        )
            .selections(StoreSelections.storeSelections)
            .build(),
    )

    @JvmField
    val storesCountFields = listOf(
        CompiledField.Builder(
            name = "stores",
            type = StoreType.type.list()
        ).selections(
            storeTypeSelections
        ).build(),
        CompiledField.Builder(
            name = "count",
            type = GraphQLInt.type.notNull()
        ).build(),
    )

    /**
     * The top-level field is also named "stores", like the nested list, but the two sit at
     * different levels of the response.
     */
    @JvmField
    val storesField = GraphqlUtils.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootQuery.inputArgument11),
        CompiledField.Builder(
            name = "stores",
            type = StoreLocatorType.type
        ),
        storesCountFields
    )
}
