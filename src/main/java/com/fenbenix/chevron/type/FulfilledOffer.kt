package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Represents a Fulfilled Offer entity
 */
class FulfilledOffer {
  companion object {
    /**
     * The type name is a literal and does not follow class renames.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("FulfilledOffer")
  }
}
