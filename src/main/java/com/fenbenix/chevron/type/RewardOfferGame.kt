/*
 * Exposes only an ObjectType descriptor named RewardOfferGame, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOfferGame {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOfferGame").build()
  }
}
