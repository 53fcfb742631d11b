/*
 * Builds the ObjectType named IdentityVerificationQuestion once, when the companion first loads.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class IdentityVerificationQuestion {
    companion object {
        val questionType: ObjectType = ObjectType.Builder("IdentityVerificationQuestion").build()
    }
}
