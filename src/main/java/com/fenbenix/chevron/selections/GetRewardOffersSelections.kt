/*
 * Describes the getRewardOffers query: one "input" argument, a payload with rewardOffers and
 * rewardGroups, and each item's fields drawn from the shared offer and group fragments. Offers and
 * groups are separate lists, each pairing __typename with an inline fragment, so each type is
 * matched on its own. Declaration order matters because each list is read while the object
 * initialises.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiOfferGroupSelections
import com.fenbenix.chevron.fragment.selections.ApiOfferSelections
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardGroup
import com.fenbenix.chevron.type.RewardOffer
import com.fenbenix.chevron.type.RewardOfferPayload

object GetRewardOffersSelections {
    /**
     * Selections for one RewardOffer; the fragment's fields apply only where __typename is
     * RewardOffer.
     */
    @JvmField
    val rewardOfferSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "RewardOffer",
            possibleTypes = listOf("RewardOffer")
        )
            .selections(ApiOfferSelections.offerSelections)
            .build(),
    )

    /**
     * Same pattern for RewardGroup, taking its fields from
     * ApiOfferGroupSelections.groupSelections.
     */
    @JvmField
    val rewardGroupSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "RewardGroup",
            possibleTypes = listOf("RewardGroup")
        )
            .selections(ApiOfferGroupSelections.groupSelections)
            .build(),
    )

    @JvmField
    val rewardOffersPayloadFields = listOf(
        CompiledField.Builder(
            name = "rewardOffers",
            type = GraphqlUtils.notNullType(RewardOffer.type)
        ).selections(
            rewardOfferSelections
        ).build(),
        CompiledField.Builder(
            name = "rewardGroups",
            type = GraphqlUtils.notNullType(RewardGroup.type)
        ).selections(
            rewardGroupSelections
        ).build(),
    )

    /**
     * Passes GraphQLRootQuery.inputArgument9 as the "input" variable; the payload type has no
     * notNull wrap, so it is nullable.
     */
    @JvmField
    val rewardOffersField = GraphqlUtils.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootQuery.inputArgument9),
        CompiledField.Builder(
            name = "getRewardOffers",
            type = RewardOfferPayload.type
        ),
        rewardOffersPayloadFields
    )
}
