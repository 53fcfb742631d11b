/*
 * Backend stand-in (see BackendServer): the root fields of contact, uploads, support chat and
 * recent stores, and the hosts these answers point the app at: HelpHost, on this machine,
 * stands in for the blob storage that the upload URLs name (it keeps what is put there), for the
 * support chatbot's REST and WebSocket host (it answers each message from what was sent) and for
 * the web host of the pages that inbox messages link to.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class HelpState {
    /** Each contact request received: its input, with the phone of the signed-in sender under "sender". */
    val contacts: MutableList<Map<String, Any?>> = Collections.synchronizedList(mutableListOf())

    /** The stores a user visited last, by store id (GetRecentStores); a run or test gives them. */
    val recentStoreIds = mutableListOf<String>()

    /** Each activity the app posted to the chatbot, as the JSON it sent. */
    val chatPosts: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())

    /** Web pages by path, as a run or test puts them at the host (the pages that inbox messages link to). */
    val pages = ConcurrentHashMap<String, String>()

    /** The path of each page the host served, in order. */
    val served: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val host by lazy { HelpHost(this) }
}

internal fun BackendState.helpField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    "contact" -> {
        help.contacts += input(args) + ("sender" to runCatching { caller(token).phone }.getOrNull())
        true
    }
    "getContentUploadUrl" -> {
        val extension = (input(args)["fileExtension"] as String).trimStart('.')
        mapOf("sasUrl" to "${help.host.url}/uploads/${UUID.randomUUID()}.$extension?sv=2025-05-05&sp=cw&sig=${UUID.randomUUID()}")
    }
    "chatbotConnectionInfo" -> {
        caller(token)
        val at = input(args)["location"] as? Map<*, *>
        val nearest = at?.let { stores.minByOrNull { store -> miles((it["latitude"] as Number).toDouble(), (it["longitude"] as Number).toDouble(), store.latitude, store.longitude) } }
        val conversation = help.host.openConversation()
        mapOf("conversationId" to conversation.id, "token" to conversation.token, "expiresIn" to HelpHost.EXPIRES_IN_SECONDS,
            "streamUrl" to help.host.streamUrl(conversation), "nearestStoreId" to nearest?.id)
    }
    "recentStores" -> caller(token).let {
        val found = help.recentStoreIds.mapNotNull { id -> stores.firstOrNull { it.id == id } }
        mapOf("count" to found.size, "stores" to found.map { storeOf(it, 0.0) })
    }
    else -> Unanswered
}

/**
 * A small HTTP/1.1 and WebSocket host on 127.0.0.1 (free port). GET of a path in [HelpState.pages]
 * serves that page. PUT /uploads/<name> keeps the body (a block blob, as the upload's
 * x-ms-blob-type header says). The chatbot: POST
 * /v3/directline/conversations/<id>/activities takes the app's activity, GET
 * /v3/directline/conversations/<id> renews the conversation's token, and /stream/<id> is the
 * conversation's WebSocket, which carries the activities: the user's message back, typing, and
 * the bot's answer.
 */
class HelpHost(private val help: HelpState) {
    class Upload(val bytes: ByteArray, val headers: Map<String, String>)

    class Conversation(val id: String) {
        var token: String = UUID.randomUUID().toString()
        var stream: OutputStream? = null
        var watermark = 0
        var firstName: String? = null
    }

    /** The files put at this host, by path. */
    val uploads = ConcurrentHashMap<String, Upload>()

    val conversations = ConcurrentHashMap<String, Conversation>()

    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))

    val url: String get() = "http://127.0.0.1:${server.localPort}"

    fun streamUrl(conversation: Conversation) = "ws://127.0.0.1:${server.localPort}/stream/${conversation.id}"

    init {
        thread(isDaemon = true, name = "help-host") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(socket) }; runCatching { socket.close() } }
            }
        }
    }

    fun openConversation() = Conversation(UUID.randomUUID().toString()).also { conversations[it.id] = it }

    private fun serve(socket: Socket) {
        val input = socket.getInputStream().buffered()
        val out = socket.getOutputStream()
        val (method, target) = readLine(input)?.split(' ') ?: return
        val headers = generateSequence { readLine(input)?.takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val path = target.substringBefore('?')
        if (headers["upgrade"].equals("websocket", ignoreCase = true)) return stream(path, headers, input, out)
        val body = input.readNBytes(headers["content-length"]?.toInt() ?: 0)
        val conversation = conversations[path.removePrefix(CONVERSATIONS).substringBefore('/')]
        val page = help.pages[path]?.takeIf { method == "GET" }
        val (status, answer) = when {
            page != null -> 200 to page.also { help.served += path }
            method == "PUT" && path.startsWith("/uploads/") ->
                if (headers["x-ms-blob-type"] != "BlockBlob") 400 to "" else {
                    uploads[path] = Upload(body, headers)
                    201 to ""
                }
            conversation == null -> 404 to ""
            headers["authorization"] != "Bearer ${conversation.token}" -> 403 to ""
            method == "POST" && path.endsWith("/activities") -> {
                val activity = JsonParser.parseString(String(body)).asJsonObject
                help.chatPosts += activity
                answer(conversation, activity)
                200 to """{"id":"${conversation.id}|${conversation.watermark}"}"""
            }
            method == "GET" -> {
                conversation.token = UUID.randomUUID().toString()
                200 to """{"conversationId":"${conversation.id}","token":"${conversation.token}","streamUrl":"${streamUrl(conversation)}","expires_in":$EXPIRES_IN_SECONDS}"""
            }
            else -> 405 to ""
        }
        val bytes = answer.toByteArray()
        out.write("HTTP/1.1 $status ${if (status < 300) "OK" else "Error"}\r\nContent-Type: ${if (page != null) "text/html" else "application/json"}\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(bytes)
        out.flush()
    }

    /** The bot: greets the user the app introduces, and answers each message from its text. */
    private fun answer(conversation: Conversation, activity: JsonObject) {
        val from = activity.getAsJsonObject("from")?.get("id")?.asString.orEmpty()
        val channelData = activity.getAsJsonObject("channelData")
        val text = activity.get("text")?.asString
        when {
            channelData != null -> {
                conversation.firstName = channelData.get("firstName")?.asString
                // The members joining and the greeting come in one batch; the greeting carries a card of topics.
                val joined = JsonObject().apply { addProperty("type", "conversationUpdate"); add("from", sender(BOT_ID)) }
                send(conversation, joined, message(conversation, BOT_ID, "Hi ${conversation.firstName.orEmpty()}! How can I help you today?").apply {
                    add("attachments", JsonParser.parseString(TOPICS_CARD))
                })
            }
            // The user's message comes back on the stream, then the bot types and answers, a
            // moment apart as a bot's activities come.
            text != null -> thread(isDaemon = true) {
                send(conversation, message(conversation, from, text))
                Thread.sleep(ACTIVITY_GAP_MILLIS)
                send(conversation, JsonObject().apply { addProperty("type", "typing"); add("from", sender(BOT_ID)) })
                Thread.sleep(ACTIVITY_GAP_MILLIS)
                send(conversation, message(conversation, BOT_ID, "You asked about \"$text\". An agent will follow up on it."))
            }
        }
    }

    private fun message(conversation: Conversation, from: String, text: String) = JsonObject().apply {
        addProperty("type", "message")
        addProperty("id", "${conversation.id}|${conversation.watermark + 1}")
        addProperty("text", text)
        addProperty("textFormat", "plain")
        add("from", sender(from))
    }

    private fun sender(id: String) = JsonObject().apply { addProperty("id", id) }

    private fun send(conversation: Conversation, vararg activities: JsonObject) = synchronized(conversation) {
        val batch = JsonObject().apply {
            add("activities", com.google.gson.JsonArray().apply { activities.forEach { add(it) } })
            addProperty("watermark", (++conversation.watermark).toString())
        }
        conversation.stream?.let { runCatching { frame(it, 0x1, batch.toString().toByteArray()) } }
    }

    private fun stream(path: String, headers: Map<String, String>, input: InputStream, out: OutputStream) {
        val conversation = conversations[path.removePrefix("/stream/")] ?: return
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + WEBSOCKET_GUID).toByteArray()))
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        conversation.stream = out
        // Frames from the app are masked; a close frame ends the stream.
        while (true) {
            val first = input.read().takeIf { it >= 0 } ?: break
            val second = input.read()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
            else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
            val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
            val payload = input.readNBytes(length.toInt()).also { bytes -> mask?.let { m -> bytes.indices.forEach { bytes[it] = (bytes[it].toInt() xor m[it % 4].toInt()).toByte() } } }
            when (first and 0x0f) {
                0x8 -> { synchronized(conversation) { frame(out, 0x8, payload) }; break }
                0x9 -> synchronized(conversation) { frame(out, 0xA, payload) }
            }
        }
        conversation.stream = null
    }

    private fun frame(out: OutputStream, opcode: Int, payload: ByteArray) {
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
            else -> { out.write(127); (7 downTo 0).forEach { out.write((payload.size.toLong() shr (8 * it)).toInt() and 0xff) } }
        }
        out.write(payload)
        out.flush()
    }

    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return line.takeIf { it.isNotEmpty() }?.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    companion object {
        const val EXPIRES_IN_SECONDS = 1800
        const val BOT_ID = "support-bot"
        private const val TOPICS_CARD = """[{"contentType":"application/vnd.microsoft.card.hero","content":{"title":"Popular topics",""" +
            """"buttons":[{"type":"imBack","title":"Receipts","value":"Receipts"},{"type":"imBack","title":"Payments","value":"Payments"}]}}]"""
        private const val ACTIVITY_GAP_MILLIS = 300L
        private const val CONVERSATIONS = "/v3/directline/conversations/"
        private const val WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
