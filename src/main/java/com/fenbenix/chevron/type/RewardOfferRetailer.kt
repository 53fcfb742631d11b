/*
 * Exposes only an ObjectType descriptor named RewardOfferRetailer, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOfferRetailer {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOfferRetailer").build()
  }
}
