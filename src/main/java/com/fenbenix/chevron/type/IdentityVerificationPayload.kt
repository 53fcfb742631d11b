package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class IdentityVerificationPayload {
    companion object {
        /**
         * Built once, on first access to the companion, from this type name.
         */
        val payloadType: ObjectType = ApiMiscUtils.buildObjectType("IdentityVerificationPayload")
    }
}
