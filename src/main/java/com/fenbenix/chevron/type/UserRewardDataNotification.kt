/*
 * Exposes a shared Apollo ObjectType named UserRewardDataNotification as a static field.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class UserRewardDataNotification {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("UserRewardDataNotification").build()
  }
}
