/*
 * Describes, as Apollo compiled selections, the shape of a query that reads four root fields:
 * configuration, discountConfig, checkpoints and features. __root lists those fields, and each
 * nested list pairs a non-null __typename with a fragment spread whose selections come from a
 * shared fragment selections object. Only features takes an argument, bound to the operation
 * variable named input.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiConfigurationSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountCheckpointsSelections
import com.fenbenix.chevron.fragment.selections.ApiDiscountSettingsSelections
import com.fenbenix.chevron.fragment.selections.ApiFeaturesSelections
import com.fenbenix.chevron.type.Checkpoints
import com.fenbenix.chevron.type.Configuration
import com.fenbenix.chevron.type.DiscountSettings
import com.fenbenix.chevron.type.Features
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString

/**
 * Properties initialise top to bottom when the object is first used, so the nested lists must stay
 * above __root; if they were moved below it, __root would capture null for them.
 */
object GetConfigSelections {
    /**
     * The __typename entry lets the fragment below apply only when the returned type appears in
     * possibleTypes, which here holds just Configuration.
     */
    val __configuration = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Configuration",
            possibleTypes = listOf("Configuration")
        ).selections(ApiConfigurationSelections.__root).build()
    )

    /**
     * Same pattern as __configuration, delegating to the DiscountSettings fragment selections.
     */
    val __discountConfig = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "DiscountSettings",
            possibleTypes = listOf("DiscountSettings")
        ).selections(ApiDiscountSettingsSelections.__root).build()
    )

    val __checkpoints = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Checkpoints",
            possibleTypes = listOf("Checkpoints")
        ).selections(ApiDiscountCheckpointsSelections.__root).build()
    )

    val __features = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Features",
            possibleTypes = listOf("Features")
        ).selections(ApiFeaturesSelections.__root).build()
    )

    /**
     * None of these root fields uses notNull, so each may come back null. The featuresInput
     * definition on the root query type supplies the argument, and CompiledVariable only names
     * input, so its value is looked up in the operation's variables rather than fixed here.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "configuration",
            type = Configuration.type
        ).selections(__configuration).build(),
        CompiledField.Builder(
            name = "discountConfig",
            type = DiscountSettings.type
        ).selections(__discountConfig).build(),
        CompiledField.Builder(
            name = "checkpoints",
            type = Checkpoints.type
        ).selections(__checkpoints).build(),
        CompiledField.Builder(
            name = "features",
            type = Features.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootQuery.featuresInput)
                    .value(CompiledVariable("input"))
                    .build()
            )
        ).selections(__features).build()
    )
}
