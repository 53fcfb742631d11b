/*
 * Describes the selection for a non-null list of reward discount checkpoints, where each element
 * is resolved through a non-null __typename and a RewardDiscountCheckpoint fragment whose fields
 * come from ApiRewardDiscountCheckpointSelections.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.RewardDiscountCheckpoint

object ApiDiscountCheckpointsSelections {
    /**
     * Applied to each list element, not to the list itself.
     */
    val rewardDiscountCheckpointSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "RewardDiscountCheckpoint",
            possibleTypes = listOf("RewardDiscountCheckpoint")
        ).selections(
            ApiRewardDiscountCheckpointSelections.selections
        ).build()
    )

    /**
     * Must stay below rewardDiscountCheckpointSelections, which it reads during initialization;
     * the field type comes from GraphqlUtils.notNullListType.
     */
    val checkpointsSelections =
        GraphqlUtils.buildFieldList(CompiledField.Builder(name = "checkpoints", type = GraphqlUtils.notNullListType(RewardDiscountCheckpoint.objectType)), rewardDiscountCheckpointSelections)
}
