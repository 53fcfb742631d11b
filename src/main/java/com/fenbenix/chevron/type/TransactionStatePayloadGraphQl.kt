package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

class TransactionStatePayloadGraphQl {
  companion object {
    /**
     * Built once when the companion is first used, then shared by every caller.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("TransactionStatePayloadGraphQl")
  }
}
