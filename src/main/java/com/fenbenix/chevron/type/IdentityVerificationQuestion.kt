package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class IdentityVerificationQuestion {
    companion object {
        /**
         * Built once, on first access to the companion, from this type name.
         */
        val questionType: ObjectType = ApiMiscUtils.buildObjectType("IdentityVerificationQuestion")
    }
}
