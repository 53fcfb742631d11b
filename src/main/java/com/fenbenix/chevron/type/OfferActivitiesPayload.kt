package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A payload result for offer activities.
 */
class OfferActivitiesPayload {
  companion object {
    /**
     * Initialized once when the companion is first touched; later reads reuse it.
     */
    val objectType: ObjectType = ObjectType.Builder("OfferActivitiesPayload").build()
  }
}
