package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class ConfirmBimAgreementPayload {
    companion object {
        /**
         * Built a single time in the companion and shared by all callers.
         */
        val type: ObjectType = ApiMiscUtils.buildObjectType("ConfirmBimAgreementPayload")
    }
}
