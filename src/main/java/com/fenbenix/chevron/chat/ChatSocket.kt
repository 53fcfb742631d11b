/*
 * Keeps at most one OkHttp web socket for chat and publishes what arrives on it as a hot stream of
 * ChatEvent values, with a separate state flow that says whether the socket is open. connect opens
 * the socket and suspends on connectedSignal until ChatSocketListener resolves it: completed on
 * open, failed on error, cancelled on close. Both classes set and clear that deferred under lock.
 * disconnect cancels any pending wait and closes the socket.
 */
package com.fenbenix.chevron.chat

import com.fenbenix.chevron.chat.model.ChatEvent
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.Request
import okhttp3.WebSocket

class ChatSocket @Inject constructor(
    private val api: ChatApi,
) {
    /**
     * No replay and an unbounded extra buffer means tryEmit never suspends or fails, so a burst of
     * events is kept for a slow collector instead of stalling the socket thread.
     */
    internal val eventBus = MutableSharedFlow<ChatEvent>(
        replay = 0,
        extraBufferCapacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<ChatEvent> = eventBus.asSharedFlow()

    internal val connectedState = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = connectedState.asStateFlow()

    @Volatile
    var watermark: String? = null // latest watermark received from the server

    internal val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            // An event whose type discriminator has no registered subclass decodes as
            // ChatEvent.Other, so one unknown event does not fail the whole batch.
            polymorphicDefaultDeserializer(ChatEvent::class) { ChatEvent.Other.serializer() }
        }
    }

    internal val lock = Any()

    private var socket: WebSocket? = null

    /**
     * Non-null only while a connect is pending. Every exit path, whether open, failure, close or
     * disconnect, resolves it and sets it back to null under lock.
     */
    internal var connectedSignal: CompletableDeferred<Unit>? = null

    private val socketListener = ChatSocketListener(this)

    fun disconnect() {
        synchronized(lock) {
            connectedSignal?.cancel()
            connectedSignal = null
        }
        // Code 1000 is a normal closure with no reason text.
        socket?.close(1000, null)
        socket = null
        connectedState.value = false
    }

    @Serializable
    internal data class Events(
        @SerialName("activities") val events: List<ChatEvent>,
        val watermark: String? = null,
    )

    suspend fun connect(url: String) {
        if (connectedState.value) return
        val signal = synchronized(lock) {
            // A caller arriving while another connect is still pending reuses that deferred and
            // waits on it, so no second socket is opened.
            connectedSignal ?: CompletableDeferred<Unit>().also { cd ->
                socket = api.client.newWebSocket(Request.Builder().url(url).build(), socketListener)
                connectedSignal = cd
            }
        }
        /**
         * A failed or cancelled signal tears the socket down, while normal completion leaves it
         * open. join returns without throwing in every case, so callers read the outcome from
         * connected.
         */
        signal.invokeOnCompletion { cause -> if (cause != null) disconnect() }
        signal.join()
    }

    companion object
}
