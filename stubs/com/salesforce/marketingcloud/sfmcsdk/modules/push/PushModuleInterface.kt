// Stand-in for the Marketing Cloud SDK's push module (see SFMCSdk.kt): registration with its tags
// and device id, inbox, in-app messages, push, geofence and analytics switches, all in memory.
// Nothing reaches a server, so messages arrive only through deliver() and enterRegion(); push and
// geofence messages become notifications built by the configured builder.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

fun interface PushModuleReadyListener {
    fun ready(mp: PushModuleInterface)
}

class PushModuleInterface {
    val registrationManager = RegistrationManager()
    val inboxMessageManager = InboxMessageManager()
    val inAppMessageManager = InAppMessageManager()
    val pushMessageManager = PushMessageManager(this)
    val regionMessageManager = RegionMessageManager(this)
    val analyticsManager = AnalyticsManager()

    /** The app context and settings that SFMCSdk.configure gave; null before. */
    @Volatile
    internal var notifications: Pair<Context, MarketingCloudConfig>? = null
    private val notificationIds = AtomicInteger()

    /** Posts [message] as a notification built by the configured builder; false when not configured. */
    internal fun post(message: NotificationMessage): Boolean {
        val (context, config) = notifications ?: return false
        val builder = config.notificationCustomizationOptions.builder.setupNotificationBuilder(context, message)
        NotificationManagerCompat.from(context).notify(notificationIds.incrementAndGet(), builder.build())
        return true
    }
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

class PushMessageManager(private val module: PushModuleInterface) {
    @Volatile
    var isPushEnabled = false
        private set

    /** A push message arriving: shown only while push is on; true when it was. */
    fun deliver(message: NotificationMessage): Boolean = isPushEnabled && module.post(message)

    fun enablePush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }
}

class RegionMessageManager(private val module: PushModuleInterface) {
    @Volatile
    var isGeofenceMessagingEnabled = false
        private set

    /** The device entering a region with [message]: shown only while geofence messaging is on. */
    fun enterRegion(message: NotificationMessage): Boolean = isGeofenceMessagingEnabled && module.post(message)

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
