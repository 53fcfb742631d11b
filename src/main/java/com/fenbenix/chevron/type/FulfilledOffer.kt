package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * Represents a Fulfilled Offer entity
 */
class FulfilledOffer {
  companion object {
    /**
     * The type name is a literal and does not follow class renames.
     */
    val objectType: ObjectType = ObjectType.Builder("FulfilledOffer").build()
  }
}
