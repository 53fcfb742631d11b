/*
 * Exposes a single ObjectType descriptor for the TransactionStatePayloadGraphQl GraphQL type.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class TransactionStatePayloadGraphQl {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("TransactionStatePayloadGraphQl").build()
  }
}
