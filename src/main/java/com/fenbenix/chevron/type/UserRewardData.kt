/*
 * Exposes a shared Apollo ObjectType named UserRewardData as a static field.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class UserRewardData {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("UserRewardData").build()
  }
}
