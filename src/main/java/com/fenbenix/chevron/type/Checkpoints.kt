package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class Checkpoints {
    companion object {
        /**
         * Built once when the companion object loads, then shared by every caller.
         */
        val type: ObjectType = ApiMiscUtils.buildObjectType("Checkpoints")
    }
}
