package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Build-time type for scalar Float
 */
class GraphQLFloat {
  companion object {
    /**
     * GraphQL Float is double precision, so it maps to kotlin.Double.
     */
    val type: CustomScalarType = CustomScalarType(
      "Float",
      "kotlin.Double"
    )
  }
}
