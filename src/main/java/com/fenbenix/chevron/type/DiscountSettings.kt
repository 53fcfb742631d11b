package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * Discounting configuration
 */
class DiscountSettings {
  companion object {
    /**
     * The string is a literal, so renaming this class won't change it.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("DiscountSettings")
  }
}
