/*
 * Describes the GraphQL Int scalar, mapped to Kotlin's Int class.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
    companion object {
        val type = CustomScalarType("Int", "kotlin.Int")
    }
}
