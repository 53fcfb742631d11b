/*
 * Holds the Apollo GraphQL ObjectType named CarouselItem, built once.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class CarouselItem {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("CarouselItem").build()
  }
}
