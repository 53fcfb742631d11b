package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType
import com.fenbenix.chevron.data.api.request.ApiMiscUtils

/**
 * A message along with its formatted name and value
 */
class FormattedMessage {
  companion object {
    /**
     * The type name is a literal that renaming this class leaves unchanged.
     */
    val objectType: ObjectType = ApiMiscUtils.buildObjectType("FormattedMessage")
  }
}
