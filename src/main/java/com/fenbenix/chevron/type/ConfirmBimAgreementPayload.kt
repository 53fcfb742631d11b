/*
 * Exposes an Apollo ObjectType named ConfirmBimAgreementPayload, built once in the companion
 * object.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class ConfirmBimAgreementPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("ConfirmBimAgreementPayload").build()
    }
}
