package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the GraphQL object type StoreType as a static Apollo ObjectType.
 */
class StoreType {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StoreType").build()
    }
}
