/*
 * Holds only a companion Apollo ObjectType named "ProductCategoryPayload"; instances carry
 * nothing.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class ProductCategoryPayload {
  companion object {
    val objectType: ObjectType = ObjectType.Builder("ProductCategoryPayload").build()
  }
}
