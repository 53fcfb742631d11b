package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Object type for notification content.
 */
class NotificationContent {
  companion object {
    /**
     * Built once, on first access to the companion, then shared by all callers.
     */
    val objectType: ObjectType = ObjectType.Builder("NotificationContent").build()
  }
}
