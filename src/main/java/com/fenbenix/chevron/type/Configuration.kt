package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class Configuration {
    companion object {
        /**
         * Created once when the companion loads and reused afterwards.
         */
        val type: ObjectType = ApiMiscUtils.buildObjectType("Configuration")
    }
}
