/*
 * Exposes only an ObjectType descriptor named RenewAuthTokensPayload, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class RenewAuthTokensPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("RenewAuthTokensPayload").build()
  }
}
