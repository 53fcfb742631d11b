// Stand-in for the Marketing Cloud SDK's in-app messages (see sfmcsdk/SFMCSdk.kt). A delivered
// message is shown unless the listener holds it back; a held-back one can be shown later by id.
// There is no message UI here, so "shown" means recorded in shownMessageIds.
package com.salesforce.marketingcloud.messages.iam

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class InAppMessage(val id: String)

class InAppMessageManager {
    @Volatile
    private var listener: EventListener? = null
    private val known = ConcurrentHashMap<String, InAppMessage>()

    /** Ids of the messages shown, in order. */
    val shownMessageIds: MutableList<String> = Collections.synchronizedList(ArrayList())

    interface EventListener {
        fun shouldShowMessage(message: InAppMessage): Boolean
        fun didShowMessage(message: InAppMessage)
        fun didCloseMessage(message: InAppMessage)
    }

    fun setInAppMessageListener(listener: EventListener?) {
        this.listener = listener
    }

    /** A message arriving from the server: shown now unless the listener says not to. */
    fun deliver(message: InAppMessage) {
        known[message.id] = message
        if (listener?.shouldShowMessage(message) != false) show(message)
    }

    fun showMessage(messageId: String) {
        known[messageId]?.let(::show)
    }

    private fun show(message: InAppMessage) {
        shownMessageIds.add(message.id)
        listener?.didShowMessage(message)
    }
}
