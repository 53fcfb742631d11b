/*
 * Describes a query with one root field, getContentUploadUrl, which passes the operation variable
 * input as its argument and selects only the non-null sasUrl string from the returned payload.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.UploadSasPayload

object GetContentUploadUrlSelections {
    val __sasUrl = listOf(
        CompiledField.Builder(
            name = "sasUrl",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * The payload itself is nullable, while sasUrl inside it is declared non-null, so any payload
     * that is present must carry a URL.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "getContentUploadUrl",
            type = UploadSasPayload.type
        ).arguments(
            listOf(
                CompiledArgument.Builder(GraphQLRootQuery.getContentUploadUrlInput)
                    .value(CompiledVariable("input"))
                    .build()
            )
        ).selections(__sasUrl).build()
    )
}
