package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A payload result for an offer activity.
 */
class OfferActivityPayload {
  companion object {
    /**
     * The literal name is the only link to the type; a class rename won't update it.
     */
    val objectType: ObjectType = ObjectType.Builder("OfferActivityPayload").build()
  }
}
