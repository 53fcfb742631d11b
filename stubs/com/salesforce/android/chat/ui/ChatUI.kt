// Stand-in for the Salesforce chat SDK's UI entry points (see ../core/ChatConfiguration.kt). A
// client is made at once; a started session goes Connecting -> InQueue and waits there, as no
// agent is reachable here, until it is ended. No chat screen is opened: what the user types in it
// comes in through ChatUIClient.sendMessage and is handed to the configuration's listener.
package com.salesforce.android.chat.ui

import android.app.Activity
import android.content.Context
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.SessionInfoListener
import com.salesforce.android.chat.core.SessionStateListener
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.ui.model.QueueStyle
import com.salesforce.android.service.common.utilities.control.Async
import com.salesforce.android.service.common.utilities.control.BasicAsync
import java.util.concurrent.CopyOnWriteArrayList

/** Told of the chat UI's events. */
interface ChatEventListener {
    /** The user sent [text] in the chat. */
    fun onUserMessageSent(text: String) = Unit
}

class ChatUIConfiguration private constructor(builder: Builder) {
    val chatConfiguration: ChatConfiguration? = builder.chatConfiguration
    val queueStyle = builder.queueStyle
    val defaultToMinimized = builder.defaultToMinimized
    val disablePreChatView = builder.disablePreChatView
    val allowBackgroundNotifications = builder.allowBackgroundNotifications
    val chatEventListener = builder.chatEventListener
    val chatBotAvatar = builder.chatBotAvatar

    class Builder {
        internal var chatConfiguration: ChatConfiguration? = null
        internal var queueStyle = QueueStyle.Position
        internal var defaultToMinimized = false
        internal var disablePreChatView = false
        internal var allowBackgroundNotifications = true
        internal var chatEventListener: ChatEventListener? = null
        internal var chatBotAvatar = 0

        fun chatConfiguration(configuration: ChatConfiguration) = apply { chatConfiguration = configuration }

        fun queueStyle(queueStyle: QueueStyle) = apply { this.queueStyle = queueStyle }

        fun defaultToMinimized(defaultToMinimized: Boolean) = apply { this.defaultToMinimized = defaultToMinimized }

        fun disablePreChatView(disable: Boolean) = apply { disablePreChatView = disable }

        fun allowBackgroundNotifications(allow: Boolean) = apply { allowBackgroundNotifications = allow }

        fun chatEventListener(listener: ChatEventListener) = apply { chatEventListener = listener }

        fun chatBotAvatar(drawableRes: Int) = apply { chatBotAvatar = drawableRes }

        fun build() = ChatUIConfiguration(this)
    }
}

class ChatUI private constructor(val configuration: ChatUIConfiguration) {
    fun createClient(context: Context): Async<ChatUIClient> =
        BasicAsync<ChatUIClient>().setResult(ChatUIClient(context.applicationContext, configuration))

    companion object {
        @JvmStatic
        fun configure(configuration: ChatUIConfiguration) = ChatUI(configuration)
    }
}

class ChatUIClient internal constructor(val context: Context, val configuration: ChatUIConfiguration) {
    private val stateListeners = CopyOnWriteArrayList<SessionStateListener>()
    private val infoListeners = CopyOnWriteArrayList<SessionInfoListener>()

    @Volatile
    var currentSessionState = ChatSessionState.Ready
        private set

    fun addSessionStateListener(listener: SessionStateListener) = apply { stateListeners.add(listener) }

    fun addSessionInfoListener(listener: SessionInfoListener) = apply { infoListeners.add(listener) }

    fun startChatSession(activity: Activity) {
        moveTo(ChatSessionState.Connecting)
        moveTo(ChatSessionState.InQueue)
    }

    /** The user sends [text] in the session's chat screen. */
    fun sendMessage(text: String) {
        if (currentSessionState == ChatSessionState.Ready || currentSessionState == ChatSessionState.Disconnected) return
        configuration.chatEventListener?.onUserMessageSent(text)
    }

    fun endChatSession() {
        if (currentSessionState != ChatSessionState.Ready && currentSessionState != ChatSessionState.Disconnected) {
            end(ChatEndReason.EndedByClient)
        }
    }

    /** Brings a minimized chat back to full screen; there is no chat screen here. */
    fun maximize() = Unit

    private fun end(reason: ChatEndReason) {
        moveTo(ChatSessionState.Ending)
        moveTo(ChatSessionState.Disconnected)
        stateListeners.forEach { it.onSessionEnded(reason) }
    }

    private fun moveTo(state: ChatSessionState) {
        currentSessionState = state
        stateListeners.forEach { it.onSessionStateChange(state) }
    }
}
