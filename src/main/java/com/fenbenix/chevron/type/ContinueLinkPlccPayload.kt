/*
 * Exposes an Apollo ObjectType named ContinueLinkPlccPayload, built once in the companion.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class ContinueLinkPlccPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("ContinueLinkPlccPayload").build()
    }
}
