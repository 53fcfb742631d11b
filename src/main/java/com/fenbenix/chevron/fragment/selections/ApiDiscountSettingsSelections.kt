/*
 * Describes the selection for paymentDiscounts, a field typed as a non-null list of
 * PaymentDiscountSettings, where each element yields three non-null scalars selected directly
 * without a __typename or a fragment.
 */
package com.fenbenix.chevron.fragment.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.PaymentDiscountSettings
import com.fenbenix.chevron.type.PaymentMethodType

object ApiDiscountSettingsSelections {
    /**
     * Every element must carry enabled, paymentMethodType and description, since all three types
     * are wrapped in CompiledNotNullType.
     */
    val discountSettingsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "enabled",
            type = CompiledNotNullType(GraphQLBoolean.type)
        ).build(),
        CompiledField.Builder(
            name = "paymentMethodType",
            type = CompiledNotNullType(PaymentMethodType.type)
        ).build(),
        CompiledField.Builder(
            name = "description",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    /**
     * Combines the list field and the per-element fields through GraphqlUtils.buildFieldList; it
     * reads discountSettingsSelections, so that val must stay above it.
     */
    val paymentDiscountsSelections = GraphqlUtils.buildFieldList(
            CompiledField.Builder(
                name = "paymentDiscounts",
                type = GraphqlUtils.notNullListType(PaymentDiscountSettings.objectType)
            ),
            discountSettingsSelections
        )
}
