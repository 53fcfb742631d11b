/*
 * Exposes a shared Apollo ObjectType named VerifyPhoneByOtpPayload as a static field.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class VerifyPhoneByOtpPayload {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("VerifyPhoneByOtpPayload").build()
  }
}
