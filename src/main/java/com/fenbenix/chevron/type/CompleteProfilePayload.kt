package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class CompleteProfilePayload {
    companion object {
        /**
         * Built once with the companion object; every use of type shares it.
         */
        val type: ObjectType = ApiMiscUtils.buildObjectType("CompleteProfilePayload")
    }
}
