/*
 * Builds the selection tree for a wheel game: five nullable color and text scalars plus a segments
 * field whose items are read through a type-conditioned fragment. segmentSelections must stay
 * declared before wheelGameFields, because object initializers run in order and the segments
 * builder reads it.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferGameSegment

public object ApiWheelGameSelections {
    /**
     * __typename is requested alongside the fragment so that each segment's concrete type can be
     * matched against possibleTypes before segmentFields are applied to it.
     */
    @JvmField
    public val segmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "RewardOfferGameSegment", 
            possibleTypes = listOf("RewardOfferGameSegment")
        ).selections(ApiWheelGameSegmentSelections.segmentFields)
        .build()
    )

    @JvmField
    public val wheelGameFields: List<CompiledField> = listOf(
        GraphqlUtils.scalarField(
            name = "backgroundColor", 
            type = GraphQLString.type
        ),
        GraphqlUtils.scalarField(
            name = "wheelColor", 
            type = GraphQLString.type
        ),
        GraphqlUtils.scalarField(
            name = "buttonColor", 
            type = GraphQLString.type
        ),
        GraphqlUtils.scalarField(
            name = "buttonTextColor", 
            type = GraphQLString.type
        ),
        GraphqlUtils.scalarField(
            name = "headerText", 
            type = GraphQLString.type
        ),
        run {
            // The segments type comes from GraphqlUtils.notNullType rather than from the notNull
            // extension used for the scalar fields.
            val builder = CompiledField.Builder(
                name = "segments", 
                type = GraphqlUtils.notNullType(RewardOfferGameSegment.type)
            )
            builder.selections(segmentSelections)
            builder.build()
        }
    )
}
