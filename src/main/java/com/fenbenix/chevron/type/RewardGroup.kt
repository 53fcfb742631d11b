/*
 * Exposes only an ObjectType descriptor named RewardGroup, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardGroup {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardGroup").build()
  }
}
