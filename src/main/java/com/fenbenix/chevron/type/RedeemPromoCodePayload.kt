/*
 * Exposes only an ObjectType descriptor named RedeemPromoCodePayload, built once in its companion.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RedeemPromoCodePayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RedeemPromoCodePayload").build()
  }
}
