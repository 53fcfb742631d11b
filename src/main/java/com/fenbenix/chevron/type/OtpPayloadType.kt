/*
 * Exposes one shared Apollo ObjectType named "OtpPayloadType"; instances hold no state.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class OtpPayloadType {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("OtpPayloadType").build()
  }
}
