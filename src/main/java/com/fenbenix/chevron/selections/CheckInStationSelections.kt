/*
 * Builds the selection tree for a storeCheckIn mutation, run with an input variable, that returns
 * a StoreCheckInPayload. The lists nest bottom-up: fuelingServiceFields and pumpNumberFields feed
 * checkInServiceFields; discountSettingsFragment feeds discountSettingsFields, which feeds
 * transactionConfiguration; checkInServiceFields becomes the storeCheckIn sub-selection. Each list
 * reads the ones above it while the object initializes, so the declaration order must be kept.
 */
package com.fenbenix.chevron.selections

import apollo.fields.ApolloExceptionMapper
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.fragment.selections.ApiDiscountSettingsSelections
import com.fenbenix.chevron.type.Decimal
import com.fenbenix.chevron.type.DiscountSettings
import com.fenbenix.chevron.type.FuelPump
import com.fenbenix.chevron.type.FuelingServiceGraphQl
import com.fenbenix.chevron.type.FuelingServiceType
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StoreCheckInPayload
import com.fenbenix.chevron.type.TransactionConfigurationType

object CheckInStationSelections {
    /**
     * Each additional fueling service is reduced to four required scalars: its type enum, name,
     * Decimal price and String value.
     */
    @JvmField
    val fuelingServiceFields = listOf(
            CompiledField.Builder(
                    name = "fuelingServiceType",
                    type = FuelingServiceType.type.notNull()
                    ).build(),
            CompiledField.Builder(
                    name = "name",
                    type = GraphQLString.type.notNull()
                    ).build(),
            CompiledField.Builder(
                    name = "price",
                    type = Decimal.type.notNull()
                    ).build(),
            CompiledField.Builder(
                    name = "value",
                    type = GraphQLString.type.notNull()
                    ).build()
    )

    /**
     * Each fuel pump is reduced to its non-null Int pumpNumber.
     */
    @JvmField
    val pumpNumberFields = listOf(
            CompiledField.Builder(
                    name = "pumpNumber",
                    type = GraphQLInt.type.notNull()
            ).build()
    )

    /**
     * __typename plus a fragment on DiscountSettings lets the fragment's type condition be checked
     * before the payment discount fields from ApiDiscountSettingsSelections are read.
     */
    @JvmField
    val discountSettingsFragment =
            listOf(
                    CompiledField.Builder(
                            name = "__typename",
                            type = GraphQLString.type.notNull()
                            )
                            .build(),
                    CompiledFragment.Builder(
                            typeCondition = "DiscountSettings",
                            possibleTypes = listOf("DiscountSettings")
                            )
                            .selections(ApiDiscountSettingsSelections.paymentDiscountsSelections)
                            .build()
            )

    /**
     * Selections inside transactionConfiguration: a required isPayInsideAllowed flag and a
     * required discountSettings object built from discountSettingsFragment.
     */
    @JvmField
    val discountSettingsFields = listOf(
            CompiledField.Builder(
                    name = "isPayInsideAllowed",
                    type = GraphQLBoolean.type.notNull()
                    ).build(),
            CompiledField.Builder(
                    name = "discountSettings",
                    type = DiscountSettings.objectType.notNull()
                    )
                    .selections(discountSettingsFragment)
                    .build()
    )

    /**
     * Nullability differs by field. additionalFuelingServices is a nullable list of nullable
     * items, and fuelPumps is a non-null list whose items may be null, because list().notNull()
     * wraps the list in non-null, not its elements. transactionConfiguration must be present.
     */
    @JvmField
    val checkInServiceFields = listOf(
                CompiledField.Builder(
                    name = "additionalFuelingServices",
                    type = FuelingServiceGraphQl.objectType.list()
                    )
                    .selections(fuelingServiceFields)
                    .build(),
                CompiledField.Builder(
                    name = "fuelPumps",
                    type = FuelPump.objectType.list().notNull()
                    )
                    .selections(pumpNumberFields)
                    .build(),
                CompiledField.Builder(
                    name = "transactionConfiguration",
                    type = TransactionConfigurationType.objectType.notNull()
                    )
                    .selections(discountSettingsFields)
                    .build()
    )

    /**
     * The field builder gets StoreCheckInPayload.objectType with no notNull, and
     * checkInServiceFields is passed as its sub-selection.
     */
    @JvmField
    val storeCheckInField = ApolloExceptionMapper.buildVariableField(
            "input",
            CompiledArgument.Builder(GraphQLRootMutation.storeCheckInInput),
            CompiledField.Builder("storeCheckIn", StoreCheckInPayload.objectType),
            checkInServiceFields
    )
}
