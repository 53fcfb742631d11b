/*
 * Describes the GraphQL String scalar, mapped to Kotlin's String class.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
    companion object {
        val type = CustomScalarType("String", "kotlin.String")
    }
}
