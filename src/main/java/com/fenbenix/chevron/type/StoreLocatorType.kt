package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the GraphQL object type StoreLocatorType as a static Apollo ObjectType.
 */
class StoreLocatorType {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StoreLocatorType").build()
    }
}
