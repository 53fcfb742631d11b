/*
 * Builds the ObjectType named IdentityVerificationNotification once, when the companion first
 * loads.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class IdentityVerificationNotification {
    companion object {
        val notificationType: ObjectType = ObjectType.Builder("IdentityVerificationNotification").build()
    }
}
