/*
 * Describes the GraphQL ID scalar, mapped to a Kotlin String.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID {
    companion object {
        val type = CustomScalarType("ID", "kotlin.String")
    }
}
