/*
 * Selects the getSigfiles query, which takes its argument under the name "inAuthPayload" rather
 * than "input" and reads back only a single required encryptedBody string.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.SigfileType

object GetSigFilesSelections {
    @JvmField
    val encryptedBodyFields = listOf(
        CompiledField.Builder(
            name = "encryptedBody",
            type = GraphQLString.type.notNull()
        ).build(),
    )

    /**
     * Uses GraphQLRootQuery.inAuthPayloadArgument1; encryptedBodyFields must be declared above
     * because it is read here during initialisation.
     */
    @JvmField
    val sigfilesField = GraphqlUtils.buildVariableField(
        "inAuthPayload",
        CompiledArgument.Builder(GraphQLRootQuery.inAuthPayloadArgument1),
        CompiledField.Builder(
            name = "getSigfiles",
            type = SigfileType.type
        ),
        encryptedBodyFields
    )
}
