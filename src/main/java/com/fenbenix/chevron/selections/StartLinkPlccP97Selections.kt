/*
 * Describes the startLinkPlcc mutation result. SelectionHelpers.buildVariableField builds the
 * startLinkPlcc field with its input argument, and the field selects a list of phones and a
 * reference number.
 */
package com.fenbenix.chevron.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.GraphQLRootMutation
import com.fenbenix.chevron.type.GraphQLString
import com.fenbenix.chevron.type.StartLinkPlccPayload
import helpers.SelectionHelpers

/**
 * Compiled selections for the startLinkPlcc mutation.
 */
object StartLinkPlccP97Selections {
    /**
     * phones is a non-null list of non-null strings, so neither the list nor any entry may be
     * null, although an empty list is still valid. referenceNumber is also non-null.
     */
    @JvmField
    val LinkPlccFieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "phones", type = GraphQLString.type.notNull().list().notNull()
        ).build(),
        CompiledField.Builder(
            name = "referenceNumber", type = GraphQLString.type.notNull()
        ).build()
    )
    /**
     * Reads LinkPlccFieldSelections, so it must stay declared after that property.
     */
    @JvmField
    val startLinkPlccSelections: List<CompiledSelection> = SelectionHelpers.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootMutation.startLinkPlccArgument),
        CompiledField.Builder(
            name = "startLinkPlcc", type = StartLinkPlccPayload.objectType
        ),
        this.LinkPlccFieldSelections
    )
}
