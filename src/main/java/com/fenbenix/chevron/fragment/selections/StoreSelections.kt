/*
 * Describes, as Apollo compiled selection trees, which fields a store fragment reads from a
 * GraphQL response. The root list for a store nests three sub-lists under its address, location
 * and features fields, and the address list hands off to AddressSelections.__root through an
 * inline fragment. notNull wrappers mark the fields the schema declares non-null. Brand, phone,
 * address, location and features stay nullable, so a store may come back without them.
 */
package com.fenbenix.chevron.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.Address
import com.fenbenix.chevron.type.Brand
import com.fenbenix.chevron.type.GeoLocationType
import com.fenbenix.chevron.type.GraphQLBoolean
import com.fenbenix.chevron.type.GraphQLFloat
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StoreFeaturesType

/**
 * Kotlin initializes these vals in the order they are declared, so the three sub-lists are built
 * before __root reads them. Moving __root above them would make it capture null references.
 */
object StoreSelections {
    /**
     * Both coordinates are non-null floats, but the location field that holds them is nullable in
     * __root. A missing location therefore comes back as null instead of a location with absent
     * coordinates.
     */
    val __location: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "latitude",
            type = GraphQLFloat.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "longitude",
            type = GraphQLFloat.type.notNull()
        ).build()
    )

    /**
     * __typename is read alongside the fragment so the concrete type can be matched against
     * possibleTypes. Here the type condition and the only possible type are both Address, which is
     * also the declared type of the address field. As a result, a present address takes every
     * field in AddressSelections.__root.
     */
    val __address: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Address",
            possibleTypes = listOf("Address")
        ).selections(AddressSelections.__root).build()
    )

    /**
     * The features object has 22 flat boolean flags, each non-null and with no sub-selection.
     * Adding a flag takes one more builder here, plus a matching non-null field on the schema
     * side.
     */
    val __features: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "rewards",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "restroom",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "extramile",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "extras",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "mobilePayments",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "cstore",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "gasRewards",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "carwash",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "fullsvcarwash",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "charge",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "amazonLocker",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "diesel",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "deliver",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "renewdiesel",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "serviceBay",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "selfCheckout",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "cngas",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "propane",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "e85",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "hydrogen",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "payInside",
            type = GraphQLBoolean.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "coco",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * Only address, location and features attach sub-selections, because they are the object-typed
     * fields. The remaining fields are scalars read directly: id, checkinLocationId, distance and
     * virtual are non-null, while brand and phone may be null.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "checkinLocationId",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "brand",
            type = Brand.type
        ).build(),
        CompiledField.Builder(
            name = "phone",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "address",
            type = Address.type
        ).selections(__address).build(),
        CompiledField.Builder(
            name = "location",
            type = GeoLocationType.type
        ).selections(__location).build(),
        CompiledField.Builder(
            name = "features",
            type = StoreFeaturesType.type
        ).selections(__features).build(),
        CompiledField.Builder(
            name = "distance",
            type = GraphQLFloat.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "virtual",
            type = GraphQLBoolean.type.notNull()
        ).build()
    )
}
