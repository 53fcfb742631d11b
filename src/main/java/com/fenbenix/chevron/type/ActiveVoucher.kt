/*
 * Holds the Apollo GraphQL ObjectType named ActiveVoucher, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class ActiveVoucher {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("ActiveVoucher").build()
  }
}
