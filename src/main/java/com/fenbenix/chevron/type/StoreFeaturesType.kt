package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the GraphQL object type StoreFeaturesType as a static Apollo ObjectType.
 */
class StoreFeaturesType {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StoreFeaturesType").build()
    }
}
