package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class SpinWheelGameExecutePayload {
    companion object {
        @JvmField
        val objectType: ObjectType = ApiMiscUtils.buildObjectType("SpinWheelGameExecutePayload")
    }
}
