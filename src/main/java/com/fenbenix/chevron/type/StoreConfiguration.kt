package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the GraphQL object type StoreConfiguration as a static Apollo ObjectType.
 */
class StoreConfiguration {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StoreConfiguration").build()
    }
}
