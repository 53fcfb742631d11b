/*
 * Declares the GraphQL object type StartLinkPlccPayload as a static Apollo ObjectType.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class StartLinkPlccPayload {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("StartLinkPlccPayload").build()
    }
}
