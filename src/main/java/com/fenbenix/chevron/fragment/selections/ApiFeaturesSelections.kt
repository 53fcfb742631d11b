/*
 * Describes the selection for availabilities, a field typed as a non-null list of
 * FeatureAvailability, where each element gives a non-null featureType and a non-null available
 * boolean.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.FeatureAvailability
import com.fenbenix.chevron.type.FeatureType
import com.fenbenix.chevron.type.GraphQLBoolean

object ApiFeaturesSelections {
    /**
     * Per-element fields, selected without __typename because FeatureAvailability is matched
     * without a fragment.
     */
    val featureSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "featureType",
            type = CompiledNotNullType(FeatureType.type)
        ).build(),
        CompiledField.Builder(
            name = "available",
            type = CompiledNotNullType(GraphQLBoolean.type)
        ).build()
    )

    /**
     * Pairs the list-typed builder with featureSelections through GraphqlUtils.buildFieldList; it
     * must stay below featureSelections.
     */
    val availabilitiesSelections =
        GraphqlUtils.buildFieldList(CompiledField.Builder(name = "availabilities", type = GraphqlUtils.notNullListType(
            FeatureAvailability.objectType)), featureSelections)
}
