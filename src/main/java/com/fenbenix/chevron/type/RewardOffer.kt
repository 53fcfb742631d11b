/*
 * Exposes only an ObjectType descriptor named RewardOffer, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOffer {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOffer").build()
  }
}
