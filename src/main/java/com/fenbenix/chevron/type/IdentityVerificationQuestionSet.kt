/*
 * Builds the ObjectType named IdentityVerificationQuestionSet once, on first access to the
 * companion object.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class IdentityVerificationQuestionSet {
    companion object {
        val questionSetType: ObjectType = ObjectType.Builder("IdentityVerificationQuestionSet").build()
    }
}
