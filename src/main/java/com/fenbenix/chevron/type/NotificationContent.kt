package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Object type for notification content.
 */
class NotificationContent {
  companion object {
    /**
     * Built once, on first access to the companion, then shared by all callers.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("NotificationContent")
  }
}
