package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * The schema's root query type; operations name it as the type of their root field.
 */
class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
