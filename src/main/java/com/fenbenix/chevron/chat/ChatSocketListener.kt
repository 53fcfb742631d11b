/*
 * Turns OkHttp callbacks for the socket that ChatSocket opens into updates of that class's shared
 * fields. Open, failure and close set connectedState and then resolve the pending connectedSignal
 * under ChatSocket.lock. Text frames are decoded as an Events batch, which updates watermark and
 * pushes each event onto eventBus.
 */
package com.fenbenix.chevron.chat

import com.fenbenix.utils.NonFatalLogger
import java.io.EOFException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class ChatSocketListener(
    private val chatSocket: ChatSocket,
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // The state is set before the signal completes, so a connect caller resuming from join
        // already sees connected as true.
        chatSocket.connectedState.value = true
        synchronized(chatSocket.lock) {
            chatSocket.connectedSignal?.complete(Unit)
            chatSocket.connectedSignal = null
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            // A blank frame would throw in the decoder, so it is ignored instead.
            if (text.isBlank()) return
            val batch = chatSocket.json.decodeFromString(ChatSocket.Events.serializer(), text)
            // A batch without a watermark keeps the previous value rather than clearing it.
            batch.watermark?.let { chatSocket.watermark = it }
            // Events are emitted in batch order. If decoding fails, none of that batch is emitted.
            batch.events.forEach(chatSocket.eventBus::tryEmit)
        } catch (e: Throwable) {
            // Any failure drops only this frame; it is reported only when a handler is installed.
            NonFatalLogger.handler?.invoke(e, emptyMap())
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = Unit // binary unused

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (t !is EOFException || chatSocket.connectedState.value) {
            t.toString()
        }
        chatSocket.connectedState.value = false
        synchronized(chatSocket.lock) {
            // Failing a pending connect triggers its completion handler, which calls disconnect.
            chatSocket.connectedSignal?.completeExceptionally(t)
            chatSocket.connectedSignal = null
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Echoing the server's code, or a normal close when it sent none, completes the closing handshake.
        webSocket.close(if (code == 1005) 1000 else code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        chatSocket.connectedState.value = false
        synchronized(chatSocket.lock) {
            // A close that arrives before open cancels the waiting connect, which also leads to
            // disconnect.
            chatSocket.connectedSignal?.cancel()
            chatSocket.connectedSignal = null
        }
    }
}
