package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * Build-time type for scalar Decimal
 */
class Decimal {
  companion object {
    /**
     * Decimal values map to kotlin.Double, a binary floating-point type.
     */
    val type: CustomScalarType = CustomScalarType(
      "Decimal",
      "kotlin.Double"
    )
  }
}
