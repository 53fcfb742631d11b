/*
 * Describes the purchaseOffer mutation's selection set for Apollo. The root field takes one
 * argument tied to an input variable and returns a nullable PurchaseOfferPayload. That payload has
 * two non-null children, message and voucherOffer, which reuse the text and offer lists declared
 * above them. The lists are built bottom-up because the object's properties initialise in
 * declaration order, so each list must come before any list that references it.
 */
package com.fenbenix.chevron.selections

import builders.SelectionBuilders
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PurchaseOfferMessagePayload
import com.fenbenix.chevron.type.PurchaseOfferPayload
import com.fenbenix.chevron.type.PurchaseVoucherOfferPayload
import com.fenbenix.chevron.type.RewardOfferImageUrlType
import com.fenbenix.chevron.type.RewardOfferRetailerCategory

object PurchaseOfferSelections {
    /**
     * Child fields of the message payload. title is declared as a nullable string, and subtext is
     * passed the plain nullable String type through SelectionBuilders.scalarField.
     */
    @JvmField
    val offerTextSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "title", 
                type = GraphQLString.type
            )
            .build(),
        SelectionBuilders.scalarField(
        "subtext",
        GraphQLString.type
        )
    )

    /**
     * Voucher offer fields. imageUrlType, count and retailerCategory are declared non-null. id,
     * imageUrl, text and subtext go through SelectionBuilders.scalarField with the plain nullable
     * String type.
     */
    @JvmField
    val offerSelections: List<CompiledSelection> = listOf(
        SelectionBuilders.scalarField(
        "id",
        GraphQLString.type
        ),
        SelectionBuilders.scalarField(
        "imageUrl",
        GraphQLString.type
        ),
        CompiledField.Builder(
                name = "imageUrlType",
                type = RewardOfferImageUrlType.type.notNull()
            )
            .build(),
        SelectionBuilders.scalarField(
        "text",
        GraphQLString.type
        ),
        SelectionBuilders.scalarField(
        "subtext",
        GraphQLString.type
        ),
        CompiledField.Builder(
                name = "count",
                type = GraphQLInt.type.notNull()
            )
            .build(),
        CompiledField.Builder(
                name = "retailerCategory",
                type = RewardOfferRetailerCategory.type.notNull()
            )
            .build()
    )

    @JvmField
    val purchaseOfferPayloadSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "message",
                type = PurchaseOfferMessagePayload.type.notNull()
            )
            .selections(
                selections = offerTextSelections
            )
            .build(),
        CompiledField.Builder(
                name = "voucherOffer",
                type = PurchaseVoucherOfferPayload.type.notNull()
            )
            .selections(
                selections = offerSelections
            )
            .build()
    )

    /**
     * The argument builder from GraphQLRootMutation.purchaseOfferArgument, the field builder and
     * the payload list are all passed unbuilt to SelectionBuilders.buildVariableField, along with
     * the variable name input.
     */
    @JvmField
    val purchaseOfferField: List<CompiledSelection> = SelectionBuilders.buildVariableField(
        "input",
        CompiledArgument.Builder(
            GraphQLRootMutation.purchaseOfferArgument
        ),
        CompiledField.Builder(
            name = "purchaseOffer", 
            type = PurchaseOfferPayload.type
        ),
        purchaseOfferPayloadSelections
    )
}
