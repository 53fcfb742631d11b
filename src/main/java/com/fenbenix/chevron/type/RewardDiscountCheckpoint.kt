/*
 * Exposes only an ObjectType descriptor named RewardDiscountCheckpoint, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardDiscountCheckpoint {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardDiscountCheckpoint").build()
  }
}
