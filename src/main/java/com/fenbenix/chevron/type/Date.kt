package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Build-time type for scalar Date
 */
class Date {
  companion object {
    /**
     * Maps the schema scalar Date to the class java.util.Date.
     */
    val type: CustomScalarType = CustomScalarType(
      "Date",
      "java.util.Date"
    )
  }
}
