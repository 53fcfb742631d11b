/*
 * Describes the setProductInterests mutation result. SelectionHelpers.buildVariableField builds
 * the top field with the input argument. Its payload is read through __typename plus a fragment
 * that reuses ProductPreferenceSelections.ProductPreferencesFields. The second property reads the
 * first, so their declaration order matters.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ProductPreferenceSelections
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.ProductCategoryPayload
import helpers.SelectionHelpers

/**
 * Compiled selections for the setProductInterests mutation.
 */
object SetUserProductPreferencesSelections {
    /**
     * __typename is selected so the response object can be matched against the fragment's
     * possibleTypes. Only a ProductCategoryPayload object gets the shared preference fields.
     */
    @JvmField
    val productCategoryPayloadSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename", type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ProductCategoryPayload", possibleTypes = listOf("ProductCategoryPayload")
        ).selections(
            selections = ProductPreferenceSelections.ProductPreferencesFields
        ).build()
    )
    /**
     * Must stay below productCategoryPayloadSelections, which has to be initialized before it is
     * passed here. The field type is wrapped by SelectionHelpers.notNullType rather than by
     * notNull().
     */
    @JvmField
    val setProductInterestsSelections: List<CompiledSelection> = SelectionHelpers.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.setProductInterestsArgument),
        CompiledField.Builder(
            name = "setProductInterests", type = SelectionHelpers.notNullType(ProductCategoryPayload.objectType)
        ),
        this.productCategoryPayloadSelections
    )
}
