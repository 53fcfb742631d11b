package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class ProductCategoryPayload {
  companion object {
    /**
     * The literal name does not follow a class rename; update both together.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ProductCategoryPayload")
  }
}
