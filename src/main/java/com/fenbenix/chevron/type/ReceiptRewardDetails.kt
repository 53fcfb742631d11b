package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Reward details for a receipt.
 */
class ReceiptRewardDetails {
  companion object {
    /**
     * The name string is fixed text; renaming the class does not change it.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("ReceiptRewardDetails")
  }
}
