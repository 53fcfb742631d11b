/*
 * Builds the selection for the recentStores query, which takes no argument:
 * GraphqlUtils.buildFieldList pairs the field with a stores list and a count, and each store's
 * fields come from StoreSelections.storeSelections. storesCountFields has the same shape as the
 * one in GetStoresSelections.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.StoreSelections
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StoreLocatorType
import com.fenbenix.chevron.type.StoreType

object GetRecentStoresSelections {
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

    /**
     * stores uses list() without notNull, so both the list and its elements are nullable, while
     * count is a required Int.
     */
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

    @JvmField
    val recentStoresField = GraphqlUtils.buildFieldList(
        CompiledField.Builder(
            name = "recentStores",
            type = StoreLocatorType.type
        ),
        storesCountFields
    )
}
