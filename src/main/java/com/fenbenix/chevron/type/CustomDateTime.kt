/*
 * Declares the CustomDateTime scalar as an Apollo custom type mapped to java.util.Date.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

class CustomDateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "CustomDateTime", className =
        "java.util.Date")
  }
}
