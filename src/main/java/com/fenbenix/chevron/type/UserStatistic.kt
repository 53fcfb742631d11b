/*
 * Exposes a shared Apollo ObjectType named UserStatistic as a static field.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class UserStatistic {
  companion object {
    @JvmField
    val type: ObjectType = ObjectType.Builder("UserStatistic").build()
  }
}
