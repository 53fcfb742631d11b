/*
 * Runs one support chat session. It fetches or refreshes a connection, opens the socket, posts
 * activity through the API, and turns socket events into state flows for messages, typing and
 * connection status. connect calls createAndConnect when no connection is held and reconnect when
 * one is. Both the first greeting and later sends go through post, which needs the held
 * connection. The held supportChatConnection is cleared by a failed createAndConnect or by
 * disconnect(true), so the next connect starts a new session. observe must be called with a scope
 * before incoming messages and socket drops reach the flows.
 */
package com.fenbenix.chevron.chat

import com.fenbenix.chevron.chat.model.ChatChannelData
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import com.fenbenix.chevron.chat.model.ChatEvent
import com.fenbenix.chevron.chat.model.ChatInitializationData
import com.fenbenix.chevron.chat.model.ChatMessage
import com.fenbenix.chevron.chat.model.ChatMessageFormat
import com.fenbenix.chevron.chat.model.ChatSendMessage
import com.fenbenix.chevron.chat.model.ChatSender
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.model.SupportChatConnection
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.utils.NonFatalLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ChatClient @Inject constructor(
    private val localUserHelper: LocalUserHelper,
    private val locationHelper: LocationHelper,
    private val authApi: AuthApi,
    private val socket: ChatSocket,
    private val api: ChatApi
) {

    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Starts at Disconnected. It is written by the connect paths, by post on error code -128, by
     * disconnect, and by the socket-drop collector in observe.
     */
    private val _connectionStatus = MutableStateFlow<ChatConnectionStatus>(ChatConnectionStatus.Disconnected)
    val connectionStatus = _connectionStatus.asStateFlow()

    /**
     * Kept newest first: onMessageReceived prepends new ids and replaces a known id in place.
     */
    private val _messages = MutableStateFlow(emptyList<ChatMessage>())
    val messages = _messages.asStateFlow()
    private val _isTyping = MutableStateFlow(false)
    val isTyping = _isTyping.asStateFlow()

    /**
     * Null means there is no session, so connect creates one. It is set by createAndConnect and
     * reconnect and cleared by disconnect(true) or a failed createAndConnect.
     */
    var supportChatConnection: SupportChatConnection? = null

    /**
     * Builds the body from the decrypted current user and posts it on the held connection. With no
     * user it throws UNKNOWN. With no connection it records a non-fatal and sends nothing, without
     * throwing.
     */
    private suspend fun post(block: suspend (user: User) -> String) {
        val user = localUserHelper.getDecryptedCurrentUser() ?: throw FenbenixException.UNKNOWN
        try {
            supportChatConnection?.let { connection ->
                api.postActivity(connection, block(user))
            } ?: NonFatalLogger.record(IllegalStateException("Connection object is null"))
        } catch (e: FenbenixException) {
            when {
                // Error code -128 sets ErrorTokenExpired, which makes later connect calls return
                // early. Every error is rethrown either way.
                e.hasError(-128) -> {
                    _connectionStatus.value = ChatConnectionStatus.ErrorTokenExpired
                    throw e
                }

                else -> throw e
            }
        }
    }

    private suspend fun reconnect(connection: SupportChatConnection) {
        try {
            _connectionStatus.value = ChatConnectionStatus.Reconnecting
            val newConnection = api.getRefreshedConnection(connection, socket.watermark)
            // The refreshed connection is stored before the socket connects, so it stays held even
            // if socket.connect then throws.
            supportChatConnection = newConnection
            socket.connect(newConnection.url)
            _connectionStatus.value = ChatConnectionStatus.Connected
        } catch (e: FenbenixException) {
            // Maps the failure to a status and rethrows. Unlike createAndConnect, it keeps the
            // held connection, so a later connect tries reconnect again.
            _connectionStatus.value = when (e) {
                FenbenixException.NETWORK_FAIL -> ChatConnectionStatus.ErrorNoConnection
                FenbenixException.CHAT_TOKEN_EXPIRED -> ChatConnectionStatus.ErrorTokenExpired
                else -> ChatConnectionStatus.ErrorUnknown
            }

            throw e
        }
    }

    private suspend fun onMessageReceived(message: ChatEvent.Message) {
        // Blank messages are dropped and never reach the list.
        if (message.text.isBlank()) return

        val user = localUserHelper.getDecryptedCurrentUser() ?: return

        // A message is the user's own when its sender id equals backendUserId; it is then stored
        // with incoming false.
        val isMine = message.from.userId == user.backendUserId

        val uiChatMessage = ChatMessage(
                id = message.id,
                text = message.text,
                incoming = !isMine,
                format = when {
                    // The match ignores case, so "Markdown" also counts; any other value is
                    // treated as Plain.
                    message.textFormat.equals("markdown", ignoreCase = true) -> ChatMessageFormat.Markdown
                    else -> ChatMessageFormat.Plain
                },
                attachments = message.attachments,
                suggestedActions = message.suggestedActions
            )

        // Only an incoming message ends the typing indicator; echoes of the user's own messages
        // leave it on.
        if (_isTyping.value && !isMine) {
            _isTyping.value = false
        }

        // Example: with the list [B, A], a message with id A gives [B, A'], while a new id C gives
        // [C, B, A].
        _messages.update { messages ->
            val index = messages.indexOfFirst { it.id == uiChatMessage.id }
            if (index >= 0) {
                val mutable = messages.toMutableList()
                mutable[index] = uiChatMessage
                mutable
            } else {
                listOf(uiChatMessage) + messages
            }
        }
    }

    private suspend fun createAndConnect() {
        try {
            _connectionStatus.value = ChatConnectionStatus.Connecting
            val latLng = locationHelper.lastOrCurrentLocationOrNull()
            val connection = authApi.getSupportChatConnection(latLng)
            socket.connect(connection.url)
            // Stored after the socket connects but before post, because post needs it and the
            // greeting reads nearestStationId from it.
            supportChatConnection = connection

            // The first activity sends the user's profile details. If it throws, the catch below
            // closes the socket and drops the connection.
            post { user ->
                json.encodeToString(
                    ChatInitializationData(
                        ChatSender(user),
                        ChatChannelData(
                            userId = user.backendUserId,
                            mobileNumber = user.phone,
                            email = user.email,
                            firstName = user.firstName,
                            lastName = user.lastName,
                            ocMembershipId = user.rewardsProviderMemberId.orEmpty(),
                            paymentMethods = user.paymentMethodsList.joinToString { it.toString() },
                            nearestStationId = supportChatConnection?.nearestStationId.orEmpty(),
                            userLocation = LocationHelper.getLastSafeLocation()?.let { "${it.latitude}, ${it.longitude}" }.orEmpty()
                        )
                    )
                )
            }
            // Connected is set only after the greeting post returns.
            _connectionStatus.value = ChatConnectionStatus.Connected
        } catch (e: FenbenixException) {
            // Dropping the connection makes the next connect create a new session instead of
            // reconnecting.
            supportChatConnection = null
            socket.disconnect()
            _connectionStatus.value = when (e) {
                FenbenixException.NETWORK_FAIL -> ChatConnectionStatus.ErrorNoConnection
                else -> ChatConnectionStatus.ErrorUnknown
            }
            throw e
        }
    }

    suspend fun sendMessage(text: String) {
        post {
            json.encodeToString(
                ChatSendMessage(
                    from = ChatSender(it),
                    text = text
                )
            )
        }
    }

    suspend fun connect() {
        // While the status is ErrorTokenExpired, connect does nothing, and reconnect is not
        // attempted.
        if (_connectionStatus.value == ChatConnectionStatus.ErrorTokenExpired) {
            return
        }
        supportChatConnection
            ?.let { reconnect(it) }
            ?: createAndConnect()
    }

    /**
     * The socket is always closed and typing is cleared. The status becomes Disconnected only when
     * it reports isActive, so other statuses are kept.
     */
    fun disconnect(clearMessages: Boolean) {
        socket.disconnect()

        if (_connectionStatus.value.isActive) {
            _connectionStatus.value = ChatConnectionStatus.Disconnected
        }

        _isTyping.value = false

        // With false, the connection and messages are kept, so the next connect takes the
        // reconnect path.
        if (clearMessages) {
            supportChatConnection = null
            _messages.value = emptyList()
        }
    }

    fun observe(coroutineScope: CoroutineScope) {
        // Starts two collectors that run until the given scope is cancelled.
        coroutineScope.launch {
            launch {
                socket.events.collect { event ->
                    when (event) {
                        // Set here and cleared by an incoming message, a socket drop or
                        // disconnect.
                        ChatEvent.Typing -> {
                            _isTyping.value = true
                        }
                        is ChatEvent.Message -> onMessageReceived(event)
                        ChatEvent.Other -> Unit
                    }
                }
            }
            launch {
                // drop(1) skips the first emitted value, so only later changes are treated as
                // drops.
                socket.connected
                    .drop(1)
                    .collect { isConnected ->
                        if (!isConnected) {
                            _isTyping.value = false
                            // A drop during an active status becomes ErrorUnknown; nothing here
                            // reconnects on its own.
                            if (_connectionStatus.value.isActive) {
                                _connectionStatus.value = ChatConnectionStatus.ErrorUnknown
                            }
                        }
                    }
            }
        }
    }

}
