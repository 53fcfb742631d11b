/*
 * Describes the GraphQL scalar Boolean to Apollo with kotlin.Boolean as its class name.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Build-time type for scalar Boolean
 */
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      "Boolean",
      "kotlin.Boolean"
    )
  }
}
