/*
 * Exposes only an ObjectType descriptor named RewardOfferGameSegment, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOfferGameSegment {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOfferGameSegment").build()
  }
}
