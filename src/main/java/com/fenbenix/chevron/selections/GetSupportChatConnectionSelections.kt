/*
 * Selects the chatbotConnectionInfo query: an "input" argument from
 * GraphQLRootQuery.inputArgument1 and a flat set of scalar fields with no nested objects or
 * fragments, so no __typename is requested.
 */
package com.fenbenix.chevron.selections

import apollo.fields.GraphqlUtils
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.notNull
import com.fenbenix.chevron.type.ChatbotConnectionInfoPayload
import com.fenbenix.chevron.type.GraphQLInt
import com.fenbenix.chevron.type.GraphQLRootQuery
import com.fenbenix.chevron.type.GraphQLString

object GetSupportChatConnectionSelections {
    /**
     * Four fields are wrapped in notNull and must be present; nearestStoreId goes through
     * GraphqlUtils.scalarField with the plain, nullable String type, so it may be absent.
     */
    @JvmField
    val connectionInfoFields = listOf(
        CompiledField.Builder(
            name = "conversationId",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "token",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "expiresIn",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "streamUrl",
            type = GraphQLString.type.notNull()
        ).build(),
        GraphqlUtils.scalarField("nearestStoreId", GraphQLString.type),
    )

    @JvmField
    val chatbotConnectionInfoField = GraphqlUtils.buildVariableField(
        "input",
        CompiledArgument.Builder(GraphQLRootQuery.inputArgument1),
        CompiledField.Builder(
            name = "chatbotConnectionInfo",
            type = ChatbotConnectionInfoPayload.type
        ),
        connectionInfoFields
    )
}
