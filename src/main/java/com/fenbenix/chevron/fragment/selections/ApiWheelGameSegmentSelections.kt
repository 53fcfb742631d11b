/*
 * Lists the seven flat fields requested for one wheel-game segment; ApiWheelGameSelections applies
 * them through a RewardOfferGameSegment fragment under segments.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GameAwardType
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferImageUrlType

public object ApiWheelGameSegmentSelections {
    /**
     * awardType, imageUrlType and sequenceNumber are the only fields built with notNull; color,
     * points and the two scalarField entries keep nullable types. sequenceNumber comes last here,
     * while the award selections start with it.
     */
    @JvmField
    public val segmentFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "awardType", 
            type = GameAwardType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "color", 
            type = GraphQLString.type
        ).build(),
        GraphqlUtils.scalarField(
            name = "imageUrl", 
            type = GraphQLString.type
        ),
        CompiledField.Builder(
            name = "imageUrlType", 
            type = RewardOfferImageUrlType.type.notNull()
        ).build(),
        GraphqlUtils.scalarField(
            name = "imageExtension", 
            type = GraphQLString.type
        ),
        CompiledField.Builder(
            name = "points", 
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "sequenceNumber", 
            type = GraphQLInt.type.notNull()
        ).build()
    )
}
