/*
 * Describes, as compiled Apollo selections, a product-preferences result: a non-null
 * productInterests object that holds a productInterests list of ProductCategoryPayload items. Each
 * list is built from the one declared above it, so Kotlin's top-to-bottom object initialization
 * requires this order.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ProductPreferenceSelections
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.MembershipProductInterestsPayload
import com.fenbenix.chevron.type.ProductCategoryPayload

object GetUserProductPreferencesSelections {
    /**
     * Pairs __typename with a fragment whose type condition is ProductCategoryPayload, so the
     * fragment's fields are read only for objects of that type.
     */
    val productCategorySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ProductCategoryPayload",
            possibleTypes = listOf("ProductCategoryPayload")
        )
            .selections(ProductPreferenceSelections.productPreferenceFields)
            .build()
    )

    val productInterestsSelections = ApolloExceptionMapper.buildFieldList(
        CompiledField.Builder(
            name = "productInterests",
            type = ApolloExceptionMapper.notNullList(ProductCategoryPayload.type)
        ),
        productCategorySelections
    )

    /**
     * Both levels use the field name productInterests: the outer one is the
     * MembershipProductInterestsPayload object and the inner one is the category list.
     */
    val membershipProductInterestsSelections: List<CompiledSelection> =
        ApolloExceptionMapper.buildFieldList(
            CompiledField.Builder(
                name = "productInterests",
                type = MembershipProductInterestsPayload.type.notNull()
            ),
            productInterestsSelections
        )
}
