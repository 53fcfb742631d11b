package com.fenbenix.chevron.utils

import com.fenbenix.utils.extensions.areNotificationsEnabled
import android.content.Context
import androidx.core.content.edit
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import com.fenbenix.chevron.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Preference key for ids of in-app messages held back instead of shown; SetInAppMessagesListener
 * writes it and showNextPendingInAppMessage drains it.
 */
internal const val PendingInAppMessageIdsKey = "SFMC_PENDING_INAPP_MESSAGE_IDS"

class Salesforce(
    appScope: CoroutineScope,
    val context: Context,
    val notifications: NotificationsChannelHelper,
    val consentManager: ConsentManager,
    val prefs: PreferencesHelper,
) {

    companion object {

        /**
         * Dispatches a custom event to register with analytics.
         */
        fun trackCustomEvent(eventName: String, data: Map<String, Any>?) {
            // A null data map is sent as an empty map.
            SFMCSdk.track(EventManager.customEvent(eventName, data.orEmpty()))
        }

        /**
         * Sets a Salesforce user attribute.
         */
        fun setAttribute(key: String, value: String) {
            SFMCSdk.requestSdk {
                it.identity.setProfileAttribute(key, value)
            }
        }

        fun updateTag(salesforce: Salesforce, pmi: PushModuleInterface, tag: String, add: Boolean) {

            // Edits take effect only on commit, and each call adds or removes a single tag.
            val editor = pmi.registrationManager.edit()
            if (add) {
                editor.addTag(tag)
            } else {
                editor.removeTag(tag)
            }
            editor.commit()
        }
    }

    data class InboxMessages(
        val unread: Int,
        val messages: List<InboxMessage>
    )

    init {
        /**
         * Every consent change reapplies analytics and the opt-out tag, not only the first value.
         */
        appScope.launch {
            consentManager.consentFlow(ConsentManager.SDK.SalesforceAnalytics).collect { consentGranted ->
                SFMCSdk.requestSdk {
                    it.mp(ConsentPushReadyListener(this@Salesforce, consentGranted))
                }
            }
        }

        appScope.launch {
            consentManager.consentFlow(ConsentManager.SDK.SalesforceGeofence).collect { consentGranted ->
                SFMCSdk.requestSdk {
                    // Geofencing needs both consent and location permission; the listener checks
                    // both again when it runs.
                    it.mp(SetGeofenceListener(this@Salesforce, consentGranted && context.hasLocationPermission()))
                }
            }
        }
    }

    /**
     * Enables or disables Salesforce push messaging; push stays disabled without notification permission.
     */
    fun setPushMessagesEnabled(enabled: Boolean) {
        SFMCSdk.requestSdk {
            it.mp(SetPushMessagesListener(this, enabled))
        }
    }

    /** Push follows the system notification setting once the user answered the permission prompt. */
    fun updateNotificationStatus() = setPushMessagesEnabled(context.areNotificationsEnabled())

    /**
     * Adds or removes a Salesforce tag.
     */
    fun setTag(tag: String, add: Boolean) {
        SFMCSdk.requestSdk {
            it.mp(
                object : PushModuleReadyListener {

                    override fun ready(mp: PushModuleInterface) {
                        updateTag(this@Salesforce, mp, tag, add)
                    }
                },
            )
        }
    }

    /**
     * Takes the first pending in-app message id out of the stored set and shows that message.
     */
    fun showNextPendingInAppMessage() {
        val pendingInAppMessageIds = prefs.preferences.getStringSet(
            PendingInAppMessageIdsKey, emptySet()
        ).orEmpty()

        // An empty or missing set means there is nothing to show. String sets keep no insertion
        // order, so this is any pending id, not necessarily the oldest.
        val messageId = pendingInAppMessageIds.firstOrNull() ?: return

        // The set from getStringSet is copied because it must not be modified in place.
        val newPendingInAppMessageIds = pendingInAppMessageIds.toMutableSet().apply { remove(messageId) }

        // The id leaves the stored set before the show request, so it is not retried even if the
        // message never appears.
        prefs.preferences.edit {
            putStringSet(PendingInAppMessageIdsKey, newPendingInAppMessageIds)
        }

        SFMCSdk.requestSdk {
            it.mp(ShowPendingInAppListener(messageId, this))
        }
    }
}
