package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A payload result for activating an offer.
 */
class OfferActivatePayload {
  companion object {
    /**
     * The name string is a literal; keep it in step with any renaming of this class.
     */
    val objectType: ObjectType = ObjectType.Builder("OfferActivatePayload").build()
  }
}
