/*
 * Builds the ObjectType named IdentityVerificationQuestionChoice once, on first access to the
 * companion object.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class IdentityVerificationQuestionChoice {
    companion object {
        val questionChoiceType: ObjectType = ObjectType.Builder("IdentityVerificationQuestionChoice").build()
    }
}
