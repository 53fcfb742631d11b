package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The schema's root mutation type; operations name it as the type of their root field.
 */
class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
