package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A message along with its formatted name and value
 */
class FormattedMessage {
  companion object {
    /**
     * The type name is a literal that renaming this class leaves unchanged.
     */
    val objectType: ObjectType = ObjectType.Builder("FormattedMessage").build()
  }
}
