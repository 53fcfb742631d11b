/*
 * Describes a GraphQL query, run through the Apollo runtime, that asks for support chatbot
 * connection details for one ChatbotConnectionInfoInput. The runtime sends QUERY_DOCUMENT or its
 * OPERATION_ID and calls serializeVariables to write the input variable. It then parses the reply
 * with the adapter from adapter() into Data. Data's nullable chatbotConnectionInfo carries the
 * conversation id, token, expiry, stream URL and an optional nearest store id. Because this is a
 * data class, two queries with equal input compare equal.
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.fenbenix.chevron.adapter.GetSupportChatConnection_ResponseAdapter
import com.fenbenix.chevron.type.ChatbotConnectionInfoInput
import com.fenbenix.chevron.type.adapter.ChatbotConnectionInfoInput_InputAdapter

data class GetSupportChatConnection(val input: ChatbotConnectionInfoInput) :
        Query<GetSupportChatConnection.Data> {

    companion object {
        /**
         * The minimized GraphQL document sent to fetch this query
         */
        @JvmStatic
        val QUERY_DOCUMENT: String = "query GetSupportChatConnection(\$input: ChatbotConnectionInfoInput!) { chatbotConnectionInfo(input: \$input) { conversationId token expiresIn streamUrl nearestStoreId } }"

        /**
         * Hash identifying this operation
         */
        @JvmStatic
        val OPERATION_ID: String =
                "d11e2e1b29446dfd87567ccf46ffe53e761258b7471c8d91098a0e07f2224430"
    }

    override fun id(): String = OPERATION_ID
    override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Query.type).build()

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = "GetSupportChatConnection"

    /**
     * Writes the one declared variable: the "input" name first, then the object from the input
     * adapter. withDefaultValues is never read, so the output is the same either way.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        ChatbotConnectionInfoInput_InputAdapter.obj(false).toJson(writer,
                customScalarAdapters, input)
    }

    override fun adapter(): ObjectAdapter<Data> =
            GetSupportChatConnection_ResponseAdapter.Data.obj(false)

    /**
     * The root field is nullable, so callers must handle a response without connection info.
     */
    data class Data(val chatbotConnectionInfo: ChatbotConnectionInfo?) : Query.Data

    /**
     * Connection information for the support chatbot.
     */
    class ChatbotConnectionInfo(
        val expiresIn: Int,
        val conversationId: String,
        val token: String,
        val streamUrl: String,
        val nearestStoreId: String?
    ) {
        /**
         * Compares all five properties by value. The order of the checks differs from the
         * constructor order but does not change the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatbotConnectionInfo) return false
            return conversationId == other.conversationId &&
                    token == other.token &&
                    expiresIn == other.expiresIn &&
                    streamUrl == other.streamUrl &&
                    nearestStoreId == other.nearestStoreId
        }

        /**
         * Folds the same five properties that equals uses, multiplying by 31 at each step, so
         * equal objects share a hash. The Int arithmetic wraps on overflow, and a null
         * nearestStoreId adds 0.
         */
        override fun hashCode(): Int {
            var result = conversationId.hashCode()
            result = result * 31 + token.hashCode()
            result = result * 31 + expiresIn
            result = result * 31 + streamUrl.hashCode()
            return result * 31 + (nearestStoreId?.hashCode() ?: 0)
        }

        override fun toString(): String =
                "ChatbotConnectionInfo(conversationId=$conversationId, token=$token, expiresIn=$expiresIn, streamUrl=$streamUrl, nearestStoreId=$nearestStoreId)"
    }
}
