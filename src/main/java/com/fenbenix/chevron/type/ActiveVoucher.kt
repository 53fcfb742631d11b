package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class ActiveVoucher {
  companion object {
    /**
     * The string passed in is the schema type name this object type stands for.
     */
    public val objectType: ObjectType = ApiMiscUtils.buildObjectType("ActiveVoucher")
  }
}
