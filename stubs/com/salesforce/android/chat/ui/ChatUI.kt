// Stand-in for the Salesforce chat SDK's UI entry points (see ../core/ChatConfiguration.kt). A
// client is made at once; a started session goes Connecting -> InQueue and waits there, as no
// agent is reachable here, until it is ended. Its chat shows as a plain window over the activity
// that started it: the session's state as a line of text, a message field and a Send button. What
// the user sends is handed to the configuration's ChatEventListener; closing the window (Back)
// ends the session, and ending the session closes the window.
package com.salesforce.android.chat.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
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
    private var chatWindow: Dialog? = null
    private var stateLine: TextView? = null

    @Volatile
    var currentSessionState = ChatSessionState.Ready
        private set

    fun addSessionStateListener(listener: SessionStateListener) = apply { stateListeners.add(listener) }

    fun addSessionInfoListener(listener: SessionInfoListener) = apply { infoListeners.add(listener) }

    fun startChatSession(activity: Activity) {
        chatWindow = chatWindow(activity).also { show(it) }
        moveTo(ChatSessionState.Connecting)
        moveTo(ChatSessionState.InQueue)
    }

    fun endChatSession() {
        if (currentSessionState != ChatSessionState.Ready && currentSessionState != ChatSessionState.Disconnected) {
            end(ChatEndReason.EndedByClient)
        }
    }

    /** Brings the session's chat window back over the activity that started it. */
    fun maximize() {
        chatWindow?.takeUnless { it.isShowing }?.let(::show)
    }

    /** The chat window: the state line, the message field and Send, which hands a typed message to the listener. */
    private fun chatWindow(activity: Activity): Dialog {
        val state = TextView(activity).also { stateLine = it }
        val field = EditText(activity).apply {
            hint = "Type a message"
            inputType = InputType.TYPE_CLASS_TEXT
        }
        val send = Button(activity).apply {
            text = "Send"
            setOnClickListener {
                val message = field.text.toString()
                if (message.isNotBlank()) {
                    field.text.clear()
                    configuration.chatEventListener?.onUserMessageSent(message)
                }
            }
        }
        return Dialog(activity).apply {
            setTitle("Chat")
            setContentView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                val padding = (16 * activity.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                listOf(state, field, send).forEach { addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            })
            setCanceledOnTouchOutside(false)
            setOnDismissListener { endChatSession() }
        }
    }

    private fun show(window: Dialog) {
        window.show()
        window.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun end(reason: ChatEndReason) {
        moveTo(ChatSessionState.Ending)
        moveTo(ChatSessionState.Disconnected)
        stateListeners.forEach { it.onSessionEnded(reason) }
        chatWindow?.dismiss()
        chatWindow = null
        stateLine = null
    }

    private fun moveTo(state: ChatSessionState) {
        currentSessionState = state
        stateLine?.text = when (state) {
            ChatSessionState.Ready -> "Chat not started"
            ChatSessionState.Connecting -> "Connecting to support"
            ChatSessionState.InQueue -> "Waiting for an agent"
            ChatSessionState.Connected -> "Connected to an agent"
            ChatSessionState.Ending, ChatSessionState.Disconnected -> "Chat ended"
        }
        stateListeners.forEach { it.onSessionStateChange(state) }
    }
}
