/*
 * Describes the redeemPromoCode mutation's selection set for Apollo. The root field takes one
 * argument tied to an input variable and returns a nullable RedeemPromoCodePayload. The payload
 * list mixes scalars, a formatted message built from params and template, and an optional retailer
 * resolved through a typed fragment. Child lists are declared before the lists that use them
 * because the object's properties initialise in declaration order.
 */
package com.fenbenix.chevron.selections

import builders.SelectionBuilders
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiOfferRetailerSelections
import com.fenbenix.chevron.type.FormattedMessage
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PromoCampaignPrizeType
import com.fenbenix.chevron.type.RedeemPromoCodePayload
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferRetailer

object RedeemPromoCodeSelections {
    /**
     * Children of the FormattedMessage field. params is a nullable list whose entries, when
     * present, are non-null strings, and template is a required string.
     */
    @JvmField
    val promoCodeInputSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "params",
                type = GraphQLString.type.notNull().list()
            )
            .build(),
        CompiledField.Builder(
                name = "template", 
                type = GraphQLString.type.notNull()
            )
            .build()
    )

    /**
     * __typename sits beside the fragment so the parser can check that the returned retailer is a
     * RewardOfferRetailer before it applies the shared retailerSelections.
     */
    @JvmField
    val offerRetailerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledFragment.Builder(
                typeCondition = "RewardOfferRetailer",
                possibleTypes = listOf("RewardOfferRetailer"),
            )
            .selections(
                ApiOfferRetailerSelections.retailerSelections
            ).build()
    )

    /**
     * Every field built directly here is declared non-null except offerRetailer. count goes
     * through SelectionBuilders.scalarField with the plain nullable Int type. message and
     * offerRetailer each carry their own child list.
     */
    @JvmField
    val redeemPromoCodePayloadSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "id", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "prizeType",
                type = PromoCampaignPrizeType.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "name", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "title", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "message",
                type = FormattedMessage.type.notNull()
            )
            .selections(
                selections = promoCodeInputSelections
            )
            .build(),
        CompiledField.Builder(
                name = "points", 
                type = GraphQLInt.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "imageUrl", 
                type = GraphQLString.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "imageUrlType", 
                type = RewardOfferImageUrlType.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "offerRetailer",
                type = RewardOfferRetailer.type
            )
            .selections(
                selections = offerRetailerSelections
            )
            .build(),
        SelectionBuilders.scalarField(
            "count",
            GraphQLInt.type
        )
    )

    /**
     * Built the same way as purchaseOfferField. The argument builder from redeemPromoCodeArgument,
     * the field builder and the payload list go unbuilt to SelectionBuilders.buildVariableField,
     * along with the variable name input.
     */
    @JvmField
    val redeemPromoCodeField: List<CompiledSelection> = SelectionBuilders.buildVariableField(
        "input",
        CompiledArgument.Builder(
            GraphQLRootMutation.redeemPromoCodeArgument
        ),
        CompiledField.Builder(
            name = "redeemPromoCode", 
            type = RedeemPromoCodePayload.type
        ),
        redeemPromoCodePayloadSelections
    )
}
