/*
 * Wraps the Salesforce Marketing Cloud SDK for the app. Settings changes are packaged as
 * PushModuleReadyListener objects and passed to SFMCSdk.requestSdk, so the work runs against the
 * push module when the SDK hands it over rather than at call time. Construction starts two
 * collectors in appScope that reapply analytics and geofence consent on each emission. Custom
 * analytics events go through the companion trackCustomEvent. In-app messages that are held back
 * are queued by id in shared preferences for showNextPendingInAppMessage.
 */
package com.fenbenix.chevron.utils

import com.fenbenix.utils.extensions.areNotificationsEnabled
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.edit
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.extensions.areNotificationsEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Preferences key of the string set holding ids of held-back in-app messages;
 * SetInAppMessagesListener adds ids to it and showNextPendingInAppMessage takes them out.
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
            // A null data map is sent as an empty map, so callers may pass null.
            SFMCSdk.track(EventManager.customEvent(eventName, data.orEmpty()))
        }

        /**
         * Sets a Salesforce user attribute.
         */
        fun setAttribute(key: String, value: String) {
            // The attribute is set inside the requestSdk callback, not at call time.
            SFMCSdk.requestSdk {
                it.identity.setProfileAttribute(key, value)
            }
        }

        /**
         * Adds the tag when add is true and removes it otherwise, then commits the edit in the
         * same call so the change is not left staged on the editor.
         */
        fun updateTag(salesforce: Salesforce, pmi: PushModuleInterface, tag: String, add: Boolean) {

            val editor = pmi.registrationManager.edit()
            if (add) {
                editor.addTag(tag)
            } else {
                editor.removeTag(tag)
            }
            editor.commit()
        }
    }

    /**
     * Unread count and message list, delivered together by InboxMessagesReadyListener.
     */
    data class InboxMessages(
        val unread: Int,
        val messages: List<InboxMessage>
    )

    /**
     * Each launch collects a consent flow for the life of appScope. Every emission, including
     * repeats, queues a fresh listener, so the SDK state follows the latest consent value.
     */
    init {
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
                    // Geofencing is requested only when consent and location permission both hold
                    // at emission time.
                    it.mp(SetGeofenceListener(this@Salesforce, consentGranted && context.hasLocationPermission()))
                }
            }
        }
    }

    /**
     * Sends the new-registration event with how the enrollment went.
     */
    fun logNewRegistration(
        newUser: Boolean,
        durationMs: Long,
        storeId: String?,
        location: String,
        enrollmentOffer: com.fenbenix.chevron.model.offer.Offer?,
        hasReferralCode: Boolean,
        referralCodePrefilled: Boolean,
    ) = trackCustomEvent(
        "NewRegistration",
        listOfNotNull(
            "newUser" to newUser,
            "durationSeconds" to durationMs / 1000,
            storeId?.let { "storeId" to it },
            "location" to location,
            enrollmentOffer?.let { "enrollmentOfferId" to it.id },
            "referralCode" to hasReferralCode,
            "referralCodePrefilled" to referralCodePrefilled,
        ).toMap(),
    )

    /**
     * Enables or disables Salesforce push messaging; push stays disabled without notification permission.
     */
    fun setPushMessagesEnabled(enabled: Boolean) {
        // The permission check happens in SetPushMessagesListener when the module is ready, not
        // here.
        SFMCSdk.requestSdk {
            it.mp(SetPushMessagesListener(this, enabled))
        }
    }

    /**
     * Sets a Salesforce user attribute, as [Companion.setAttribute] does.
     */
    fun setAttribute(key: String, value: String) = Companion.setAttribute(key, value)

    /**
     * Sends eventName with a single "value" entry; for example, logEvent("x", true) tracks x with
     * {value=true}.
     */
    fun logEvent(eventName: String, value: Boolean) = trackCustomEvent(eventName, mapOf("value" to value))

    /**
     * Map plus keeps the right-hand side, so an additionalParams entry named screen_name or
     * screen_class replaces the value taken from screenData.
     */
    fun logScreenView(screenData: CoreAnalytics.ScreenData, additionalParams: Map<String, Any>?) = trackCustomEvent(
        "screen_view",
        mapOf("screen_name" to screenData.name, "screen_class" to screenData.className) + additionalParams.orEmpty(),
    )

    /**
     * Geofence messaging follows [enabled]; the listener checks consent and permission again.
     */
    fun updateGeofencing(enabled: Boolean) = SFMCSdk.requestSdk(SalesforceReadyAction(this, enabled, 2))

    /**
     * Hands requestSdk an InboxListenerRegistrar built with the listener and 0;
     * unregisterInboxListener uses the same class with 1.
     */
    fun registerInboxListener(listener: InboxMessageManager.InboxResponseListener) =
        SFMCSdk.requestSdk(InboxListenerRegistrar(listener, 0))

    fun unregisterInboxListener(listener: InboxMessageManager.InboxResponseListener) =
        SFMCSdk.requestSdk(InboxListenerRegistrar(listener, 1))

    /**
     * Push messaging follows the system's notification setting.
     */
    fun updateNotificationStatus() = setPushMessagesEnabled(context.areNotificationsEnabled())

    /**
     * Applies the consent and the notification setting again, as after a new permission grant.
     */
    suspend fun initIdentity() {
        SFMCSdk.requestSdk {
            // Consent is read through isGranted when the requestSdk callback runs, not taken from
            // the flow, so the value current at that moment is applied even if the flow has not
            // emitted again.
            it.mp(ConsentPushReadyListener(this, consentManager.isGranted(ConsentManager.SDK.SalesforceAnalytics)))
        }
        // Push is derived again from the current system notification setting after the consent
        // request is queued.
        updateNotificationStatus()
    }

    /**
     * With notifications allowed push is turned on; otherwise the app's notification settings open.
     */
    fun openPushPermissionPrompt() {
        if (context.areNotificationsEnabled()) {
            setPushMessagesEnabled(true)
        } else {
            // FLAG_ACTIVITY_NEW_TASK is required because context may not be an Activity, and
            // EXTRA_APP_PACKAGE opens this app's settings page. Push is not enabled on this path;
            // a later updateNotificationStatus call has to do that.
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Adds or removes a Salesforce tag.
     */
    fun setTag(tag: String, add: Boolean) {
        SFMCSdk.requestSdk {
            it.mp(
                object : PushModuleReadyListener {

                    override fun ready(mp: PushModuleInterface) {
                        // Resolves to the companion updateTag, which commits the edit.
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

        // With no pending ids the method returns before touching preferences or the SDK.
        val messageId = pendingInAppMessageIds.firstOrNull() ?: return

        // A copy is edited because the set returned by getStringSet must not be modified. Which id
        // counts as first depends on the set's iteration order.
        val newPendingInAppMessageIds = pendingInAppMessageIds.toMutableSet().apply { remove(messageId) }

        // The id is removed from storage before the show is requested, so it is not kept for
        // another attempt; for example, {a, b} becomes {b} once a is picked.
        prefs.preferences.edit {
            putStringSet(PendingInAppMessageIdsKey, newPendingInAppMessageIds)
        }

        SFMCSdk.requestSdk {
            it.mp(ShowPendingInAppListener(messageId, this))
        }
    }
}
