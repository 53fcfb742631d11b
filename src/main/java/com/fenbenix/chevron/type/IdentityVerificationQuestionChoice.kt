package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class IdentityVerificationQuestionChoice {
    companion object {
        /**
         * Built once, on first access to the companion, from this type name.
         */
        val questionChoiceType: ObjectType = ApiMiscUtils.buildObjectType("IdentityVerificationQuestionChoice")
    }
}
