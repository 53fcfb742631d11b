/*
 * Exposes only an ObjectType descriptor named RewardOfferVisualContent, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RewardOfferVisualContent {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RewardOfferVisualContent").build()
  }
}
