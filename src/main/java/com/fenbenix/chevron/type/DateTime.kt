/*
 * Describes the GraphQL scalar DateTime to Apollo with java.util.Date as its class name.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Build-time type for scalar DateTime
 */
class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      "DateTime",
      "java.util.Date"
    )
  }
}
