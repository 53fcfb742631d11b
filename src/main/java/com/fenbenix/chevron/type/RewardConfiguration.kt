/*
 * Exposes only an ObjectType descriptor named RewardConfiguration, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardConfiguration {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardConfiguration").build()
  }
}
