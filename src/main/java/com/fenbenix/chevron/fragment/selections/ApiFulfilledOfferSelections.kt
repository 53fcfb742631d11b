/*
 * Lists the flat scalar fields read for a fulfilled offer, with no nested objects, fragments or
 * __typename.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.FulfilledOfferCategory
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString

object ApiFulfilledOfferSelections {
    /**
     * All five fields are non-null. category uses FulfilledOfferCategory.type, appliedOffers is a
     * GraphQL Int, and points uses Decimal.type rather than a built-in GraphQL scalar.
     */
    val fulfilledOfferSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "category",
            type = CompiledNotNullType(FulfilledOfferCategory.type)
        ).build(),
        CompiledField.Builder(
            name = "suffix",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "appliedOffers",
            type = CompiledNotNullType(GraphQLInt.type)
        ).build(),
        CompiledField.Builder(
            name = "points",
            type = CompiledNotNullType(Decimal.type)
        ).build()
    )
}
