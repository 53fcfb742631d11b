/*
 * Exposes only an ObjectType descriptor named RewardDiscount, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardDiscount {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardDiscount").build()
  }
}
