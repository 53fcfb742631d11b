/*
 * Backs a support chat screen. It forwards the draft to a ChatClient, retries connecting up to a
 * fixed limit, and merges the client's messages, typing state and the loading flag into one list
 * of view items. observe() starts collectors that rebuild that list through buildItems whenever
 * any of those streams change, and that call connect() when the status becomes ErrorUnknown.
 * sendMessage runs only while connected and not already loading. It can mark a pending message id,
 * which keeps attachment interaction off for that message until an incoming message becomes the
 * newest.
 */
package com.fenbenix.chevron.feature.home.account.help.chat

import com.fenbenix.chevron.chat.ChatClient
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import com.fenbenix.chevron.chat.model.ChatMessage
import com.fenbenix.chevron.chat.model.ChatSuggestedActions
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatViewItem
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.jvm.Volatile
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val chat: ChatClient
) : BaseChevronViewModel(localUserHelper) {
    /**
     * Id of the message whose attachments stay locked. It is set by sendMessage, and cleared on a
     * send failure or when the newest message is incoming.
     */
    @Volatile
    private var pendingMessage: String? = null

    private val mutableItems = MutableStateFlow<List<ChatViewItem>>(emptyList())
    val items = mutableItems.asStateFlow()

    internal val mutableDraftText = MutableStateFlow("")
    val draftText = mutableDraftText.asStateFlow()

    /**
     * Counts consecutive failed connects and resets to 0 on success. Once it reaches
     * MAX_RECONNECT_ATTEMPTS, connect() does nothing.
     */
    internal val reconnectAttempts = AtomicInteger(0)

    val connectionStatus = chat.connectionStatus

    // The running observation; a new observe() replaces it, so collectors never pile up.
    private var observeJob: Job? = null

    override fun getScreenName(): String {
        return "feedback"
    }

    override fun getScreenCategory(): String {
        return "chat"
    }

    /**
     * The message defaults to the current draft. With pushMessage false, the draft is neither
     * cleared before sending nor restored after a failure.
     */
    fun sendMessage(
        pendingMessage: String? = null,
        message: String = mutableDraftText.value,
        pushMessage: Boolean = true
    ) {
        if (chat.connectionStatus.value != ChatConnectionStatus.Connected)
            return
        // The isLoading check blocks a second send while one is in flight.
        if (isLoading.value || message.isBlank())
            return
        isLoading.value = true
        launchMain {
            try {
                if (pushMessage)
                    mutableDraftText.value = ""
                if (pendingMessage != null) {
                    this@ChatViewModel.pendingMessage = pendingMessage
                    // Rebuilds the list right away, so the pending lock applies before the send
                    // finishes.
                    mutableItems.value = buildItems(chat.messages.value)
                }
                chat.sendMessage(message)
                isLoading.value = false
            } catch (exception: FenbenixException) {
                if (pendingMessage != null) {
                    this@ChatViewModel.pendingMessage = null
                    mutableItems.value = buildItems(chat.messages.value)
                }
                // Except when the exception carries error -128, the unsent text is put back into
                // the draft.
                if (!exception.hasError(-128) && pushMessage) {
                    mutableDraftText.value = message
                }
                isLoading.value = false
                // The retry action re-sends with the same arguments, so the same pending id and
                // text are used again.
                handleError(exception) {
                    sendMessage(pendingMessage, message, pushMessage)
                }
            }
        }
    }

    fun connect() {
        if (reconnectAttempts.get() < MAX_RECONNECT_ATTEMPTS) {
            launchMain {
                try {
                    chat.connect()
                    reconnectAttempts.set(0)
                } catch (exception: FenbenixException) {
                    // An expired token stops any further reconnect attempts
                    val isMaxAttempts = if (exception == FenbenixException.CHAT_TOKEN_EXPIRED) {
                        reconnectAttempts.set(MAX_RECONNECT_ATTEMPTS)
                        true
                    } else {
                        // Each failure adds one: failures 1 to 4 retry, and the fifth reaches 5
                        // and stops, giving at most five attempts.
                        reconnectAttempts.incrementAndGet() >= MAX_RECONNECT_ATTEMPTS
                    }
                    if (!isMaxAttempts)
                        // The retry starts immediately, with no delay between attempts.
                        connect()
                }
            }
        }
    }

    /**
     * Treats the first message as the newest. Items are ordered as follows: the typing indicator,
     * the pending indicator, the suggestions, then every message.
     */
    private fun buildItems(messages: List<ChatMessage>): ArrayList<ChatViewItem> {
        val items = arrayListOf<ChatViewItem>()
        val latestMessage = messages.firstOrNull()
        // Pending means a send is loading while the newest message is still an incoming one.
        val pending = (isLoading.value) && (latestMessage?.incoming ?: false)
        // The typing indicator shows only when typing is reported and the newest message is
        // outgoing.
        if (chat.isTyping.value && latestMessage?.incoming == false)
            items += ChatViewItem.Progress(true)

        if (pending)
            items += ChatViewItem.Progress(false)
        // Suggestions come only from the newest message when nothing is pending. Empty titles are
        // dropped, and no item is added if none remain.
        latestMessage
            .takeIf { !pending }
            ?.suggestedActions
            ?.actions
            ?.mapNotNull { action ->
                when (action) {
                    is ChatSuggestedActions.Action.SuggestedInput ->
                        action.title.takeIf { it.isNotEmpty() }
                }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                items += ChatViewItem.InputSuggestions(it)
            }
        // Attachments are interactive only on incoming messages whose id differs from
        // pendingMessage.
        items += messages
            .map { message ->
                ChatViewItem.Message(
                    id = message.id,
                    text = message.text,
                    format = message.format,
                    incoming = message.incoming,
                    attachments = message.attachments?.filterNotNull() ?: emptyList(),
                    isAttachmentsInteractionEnabled = message.incoming && message.id != pendingMessage
                )
            }
        return items
    }

    fun observe() {
        // Cancelling the previous job stops its child collectors too, so calling observe() twice
        // leaves one set.
        observeJob?.cancel()
        observeJob = launchMain {
            chat.observe(this)
            launch {
                chat.connectionStatus.collect {
                    when (it) {
                        ChatConnectionStatus.ErrorUnknown -> {
                            // Reconnecting here still respects the attempt limit inside connect().
                            connect()
                        }
                        else -> {}
                    }
                }
            }
            launch {
                chat.messages
                    .collect { messages ->
                        if (pendingMessage != null) {
                            val lastMessage = messages.firstOrNull()
                            // An incoming newest message means the reply arrived, so the pending
                            // lock is released before rebuilding.
                            if (lastMessage != null && lastMessage.incoming)
                                pendingMessage = null
                        }
                        mutableItems.value = buildItems(messages)
                    }
            }
            launch {
                chat.isTyping.collect {
                    mutableItems.value = buildItems(chat.messages.value)
                }
            }
            launch {
                // The pending indicator in buildItems depends on isLoading, so each change
                // rebuilds the list.
                isLoading.collect {
                    mutableItems.value = buildItems(chat.messages.value)
                }
            }
        }
    }

    companion object {
        /**
         * Caps consecutive connect attempts; an expired token jumps straight to this cap.
         */
        private const val MAX_RECONNECT_ATTEMPTS = 5
    }
}
