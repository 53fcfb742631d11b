package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Declares the GraphQL object type StartPayPayload as a static Apollo ObjectType.
 */
class StartPayPayload {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StartPayPayload").build()
    }
}
