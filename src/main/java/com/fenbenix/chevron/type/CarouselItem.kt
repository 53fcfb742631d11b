package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class CarouselItem {
  companion object {
    /**
     * The name must match the schema type exactly.
     */
    public val objectType: ObjectType = ApiMiscUtils.buildObjectType("CarouselItem")
  }
}
