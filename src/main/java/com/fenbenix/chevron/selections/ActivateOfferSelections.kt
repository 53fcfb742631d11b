/*
 * Builds the selection set for an activateOffer mutation, which passes an offerId variable and
 * reads back the offer's id, title and subtext, handing offerFields to
 * ApolloExceptionMapper.buildVariableField as the sub-selection.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLID
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.OfferActivatePayload

object ActivateOfferSelections {
    /**
     * Only id is wrapped in notNull; title and subtext may be null, and subtext comes from
     * ApolloExceptionMapper.scalarField instead of a builder. Keep this list above
     * activateOfferField, which reads it while the object initializes.
     */
    @JvmField
    val offerFields = listOf(
            CompiledField.Builder(
                    name = "id",
                    type = GraphQLID.type.notNull()
                    )
                    .build(),
            CompiledField.Builder(
                    name = "title",
                    type = GraphQLString.type
                    )
                    .build(),
            ApolloExceptionMapper.scalarField("subtext", GraphQLString.type)
    )

    @JvmField
    val activateOfferField = ApolloExceptionMapper.buildVariableField(
            "offerId",
            CompiledArgument.Builder(GraphQLRootMutation.activateOfferOfferId),
            CompiledField.Builder("activateOffer", OfferActivatePayload.objectType),
            offerFields
    )
}
