package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class IdentityVerificationNotification {
    companion object {
        /**
         * Built once, on first access to the companion, from this type name.
         */
        val notificationType: ObjectType = ApiMiscUtils.buildObjectType("IdentityVerificationNotification")
    }
}
