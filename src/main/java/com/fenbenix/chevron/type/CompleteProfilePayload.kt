/*
 * Exposes an Apollo ObjectType named CompleteProfilePayload, built once in the companion.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class CompleteProfilePayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("CompleteProfilePayload").build()
    }
}
