// Stand-in for the Marketing Cloud SDK's inbox (see sfmcsdk/SFMCSdk.kt): keeps the messages
// delivered to it, their read state, and tells the registered listeners of every change.
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class InboxMessage(val id: String, val url: String?, val sendDateUtc: Date?, val subject: String? = null) {
    @Volatile
    var read: Boolean = false
        internal set
}

class InboxMessageManager {
    private val stored = CopyOnWriteArrayList<InboxMessage>()
    private val listeners = CopyOnWriteArrayList<InboxResponseListener>()

    val messages: List<InboxMessage>
        get() = stored.toList()

    val unreadMessageCount: Int
        get() = stored.count { !it.read }

    fun interface InboxResponseListener {
        fun onInboxMessagesChanged(messages: List<InboxMessage>)
    }

    fun registerInboxResponseListener(listener: InboxResponseListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterInboxResponseListener(listener: InboxResponseListener) {
        listeners.remove(listener)
    }

    fun setMessageRead(message: InboxMessage) {
        val target = stored.firstOrNull { it.id == message.id } ?: message
        if (!target.read) {
            target.read = true
            message.read = true
            notifyChanged()
        }
    }

    /** A message arriving in the inbox; one with the same id is replaced. */
    fun deliver(message: InboxMessage) {
        stored.removeAll { it.id == message.id }
        stored.add(message)
        notifyChanged()
    }

    private fun notifyChanged() {
        val snapshot = messages
        listeners.forEach { it.onInboxMessagesChanged(snapshot) }
    }
}
