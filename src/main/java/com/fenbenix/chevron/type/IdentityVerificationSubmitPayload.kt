/*
 * Holds no data; it only exposes a shared Apollo ObjectType descriptor named
 * IdentityVerificationSubmitPayload.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class IdentityVerificationSubmitPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("IdentityVerificationSubmitPayload").build()
  }
}
