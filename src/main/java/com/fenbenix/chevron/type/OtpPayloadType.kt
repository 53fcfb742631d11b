package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Holds no instance state; the companion's objectType is its only value.
 */
class OtpPayloadType {
  companion object {
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("OtpPayloadType")
  }
}
