/*
 * Lists the eight fields requested for a wheel-game award the user received, as flat Apollo
 * compiled fields with no nested selections.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.GameAwardType
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardOfferImageUrlType

public object ApiWheelGameReceivedAwardSelections {
    /**
     * sequenceNumber, awardType, hasAnotherSpin, imageUrlType and message are built with notNull;
     * imageUrl, imageExtension and points keep nullable types. points is typed Decimal here, while
     * the segment selections type the field of the same name as Int.
     */
    @JvmField
    public val awardFields: List<CompiledField> = listOf(
        CompiledField.Builder(
            name = "sequenceNumber", 
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "awardType", 
            type = GameAwardType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "hasAnotherSpin", 
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "imageUrl", 
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "imageUrlType", 
            type = RewardOfferImageUrlType.type.notNull()
        ).build(),
        GraphqlUtils.scalarField(
            name = "imageExtension", 
            type = GraphQLString.type
        ),
        CompiledField.Builder(
            name = "message", 
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "points", 
            type = Decimal.type
        ).build()
    )
}
