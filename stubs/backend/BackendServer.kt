/*
 * Stand-in for the app's GraphQL backend, which can't be had here. A small HTTP server on
 * 127.0.0.1 (free port) that runs the operations the app sends against the in-memory
 * BackendState: graphql-java parses each document; the answer is the state's value for each
 * root field, cut down to the selection set that the document asks for. Errors come back as the
 * app reads them: errors[].extensions.code with the user-facing uiMessage (and uiTitle), and HTTP 403
 * while maintenance is on.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.Document
import graphql.language.EnumValue
import graphql.language.Field
import graphql.language.FloatValue
import graphql.language.FragmentDefinition
import graphql.language.FragmentSpread
import graphql.language.InlineFragment
import graphql.language.IntValue
import graphql.language.NullValue
import graphql.language.ObjectValue
import graphql.language.OperationDefinition
import graphql.language.SelectionSet
import graphql.language.StringValue
import graphql.language.Value
import graphql.language.VariableReference
import graphql.parser.Parser
import java.net.InetSocketAddress

class BackendServer(val state: BackendState = BackendState()) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The URL the app's endpoint setting takes. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/graphql"

    fun start(): BackendServer = apply {
        server.createContext("/graphql") { exchange ->
            if (state.unreachable) return@createContext exchange.close()
            val (status, body) = try {
                if (state.maintenance) {
                    403 to """{"errors":[{"message":"maintenance"}]}"""
                } else {
                    val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
                    @Suppress("UNCHECKED_CAST")
                    val variables = request.get("variables")?.takeIf { it.isJsonObject }
                        ?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?> } ?: emptyMap()
                    val token = exchange.requestHeaders.getFirst("Authorization")
                    200 to gson.toJson(execute(request.get("query").asString,
                        request.get("operationName")?.takeIf { !it.isJsonNull }?.asString, variables, token))
                }
            } catch (e: Exception) {
                400 to gson.toJson(mapOf("errors" to listOf(mapOf("message" to e.toString()))))
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // the bank-link provider's page that GetAchUrl points at (WalletFields)
        state.wallet.bankLinkUrl = "http://127.0.0.1:${server.address.port}/bank-link"
        server.createContext("/bank-link", state.wallet::bankLinkPage)
        server.start()
    }

    fun stop() = server.stop(0)

    fun execute(query: String, operationName: String?, variables: Map<String, Any?>, token: String?): Map<String, Any?> {
        val document = Parser.parse(query)
        val operation = document.getDefinitionsOfType(OperationDefinition::class.java)
            .first { operationName == null || it.name == operationName }
        state.operations.add(operation.name.orEmpty())
        val data = linkedMapOf<String, Any?>()
        return try {
            if (state.upgradeRequired) throw BackendError(5050, "This version of the app is no longer supported")
            for (field in fields(operation.selectionSet, document, null)) {
                val args = field.arguments.associate { it.name to value(it.value, variables) }
                data[field.resultKey] = project(state.resolve(field.name, args, token), field.selectionSet, document)
            }
            mapOf("data" to data)
        } catch (e: BackendError) {
            mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message, "extensions" to
                mapOf("code" to e.code, "uiMessage" to e.message) + listOfNotNull(e.title?.let { "uiTitle" to it }))))
        }
    }

    private fun fields(set: SelectionSet?, document: Document, typename: Any?): List<Field> =
        set?.selections.orEmpty().flatMap { selection ->
            when (selection) {
                is Field -> listOf(selection)
                is InlineFragment -> if (matches(selection.typeCondition?.name, typename))
                    fields(selection.selectionSet, document, typename) else emptyList()
                is FragmentSpread -> document.getDefinitionsOfType(FragmentDefinition::class.java)
                    .first { it.name == selection.name }
                    .let { if (matches(it.typeCondition.name, typename)) fields(it.selectionSet, document, typename) else emptyList() }
                else -> emptyList()
            }
        }

    private fun matches(condition: String?, typename: Any?) = condition == null || typename == null || condition == typename

    private fun project(value: Any?, set: SelectionSet?, document: Document): Any? = when {
        value == null || set == null -> value
        value is List<*> -> value.map { project(it, set, document) }
        value is Map<*, *> -> linkedMapOf<String, Any?>().also { out ->
            for (field in fields(set, document, value["__typename"])) {
                out[field.resultKey] = project(value[field.name], field.selectionSet, document)
            }
        }
        else -> value
    }

    private fun value(value: Value<*>, variables: Map<String, Any?>): Any? = when (value) {
        is VariableReference -> variables[value.name]
        is StringValue -> value.value
        is IntValue -> value.value.toInt()
        is FloatValue -> value.value.toDouble()
        is BooleanValue -> value.isValue
        is EnumValue -> value.name
        is NullValue -> null
        is ArrayValue -> value.values.map { value(it, variables) }
        is ObjectValue -> value.objectFields.associate { it.name to value(it.value, variables) }
        else -> null
    }

    private val Field.resultKey get() = alias ?: name
}

/**
 * A failure the backend reports to the app under errors[].extensions: its code, and the message (and title, where
 * one is given) that the app shows the user.
 */
class BackendError(val code: Int, message: String, val title: String? = null) : Exception(message)

/** What an area of the state answers for a root field that it doesn't know. */
object Unanswered
