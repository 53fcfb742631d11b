// Stand-in for the Marketing Cloud SDK's push module (see SFMCSdk.kt): registration with its tags
// and device id, inbox, in-app messages, push, geofence and analytics switches, all in memory.
// Nothing reaches a server, so messages arrive only through deliver().
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import java.util.UUID

fun interface PushModuleReadyListener {
    fun ready(mp: PushModuleInterface)
}

class PushModuleInterface {
    val registrationManager = RegistrationManager()
    val inboxMessageManager = InboxMessageManager()
    val inAppMessageManager = InAppMessageManager()
    val pushMessageManager = PushMessageManager()
    val regionMessageManager = RegionMessageManager()
    val analyticsManager = AnalyticsManager()
}

class RegistrationManager {
    private val deviceId = UUID.randomUUID().toString()

    /** The committed tags. */
    @Volatile
    var tags: Set<String> = emptySet()
        private set

    fun getDeviceId(): String = deviceId

    fun edit(): Editor = Editor()

    /** Collects tag changes; none take effect before [commit]. */
    inner class Editor {
        private var clear = false
        private val added = LinkedHashSet<String>()
        private val removed = LinkedHashSet<String>()

        fun addTag(tag: String): Editor = apply { removed.remove(tag); added.add(tag) }

        fun removeTag(tag: String): Editor = apply { added.remove(tag); removed.add(tag) }

        fun clearTags(): Editor = apply { clear = true; added.clear(); removed.clear() }

        fun commit(): Boolean {
            synchronized(this@RegistrationManager) {
                val next = if (clear) LinkedHashSet() else LinkedHashSet(tags)
                next.removeAll(removed)
                next.addAll(added)
                tags = next
            }
            return true
        }
    }
}

class PushMessageManager {
    @Volatile
    var isPushEnabled = false
        private set

    fun enablePush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }
}

class RegionMessageManager {
    @Volatile
    var isGeofenceMessagingEnabled = false
        private set

    fun enableGeofenceMessaging(): Boolean {
        isGeofenceMessagingEnabled = true
        return true
    }

    fun disableGeofenceMessaging() {
        isGeofenceMessagingEnabled = false
    }
}

class AnalyticsManager {
    @Volatile
    var isAnalyticsEnabled = true
        private set

    /** Ids of the inbox messages opened while analytics was on. */
    val inboxOpenEvents: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun enableAnalytics() {
        isAnalyticsEnabled = true
    }

    fun disableAnalytics() {
        isAnalyticsEnabled = false
    }

    fun trackInboxOpenEvent(message: InboxMessage) {
        if (isAnalyticsEnabled) inboxOpenEvents.add(message.id)
    }
}
