package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class ContinueLinkPlccPayload {
    companion object {
        /**
         * Created once with the companion object and reused by all callers.
         */
        val type: ObjectType = ApiMiscUtils.buildObjectType("ContinueLinkPlccPayload")
    }
}
