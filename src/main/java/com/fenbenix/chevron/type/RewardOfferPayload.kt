/*
 * Exposes only an ObjectType descriptor named RewardOfferPayload, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOfferPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOfferPayload").build()
  }
}
