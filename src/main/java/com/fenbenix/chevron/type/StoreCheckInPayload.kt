package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the GraphQL object type StoreCheckInPayload as a static Apollo ObjectType.
 */
class StoreCheckInPayload {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StoreCheckInPayload").build()
    }
}
