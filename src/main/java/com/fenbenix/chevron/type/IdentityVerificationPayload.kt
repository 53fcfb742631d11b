/*
 * Builds the ObjectType named IdentityVerificationPayload once, when the companion first loads.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class IdentityVerificationPayload {
    companion object {
        val payloadType: ObjectType = ObjectType.Builder("IdentityVerificationPayload").build()
    }
}
