/*
 * Controls whether the SDK shows in-app messages directly. When enabled, the event listener is
 * cleared. When disabled, a listener vetoes each message and stores its id under
 * PendingInAppMessageIdsKey, where Salesforce.showNextPendingInAppMessage later picks the ids up
 * one at a time.
 */
package com.fenbenix.chevron.utils

import androidx.core.content.edit
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class SetInAppMessagesListener(
    private val enabled: Boolean,
    private val salesforce: Salesforce,
) : PushModuleReadyListener {

    override fun ready(pushModule: PushModuleInterface) {
        if (enabled) {
            // With no listener set, no message is vetoed here.
            pushModule.inAppMessageManager.setInAppMessageListener(null)
        } else {
            pushModule.inAppMessageManager.setInAppMessageListener(
                object : InAppMessageManager.EventListener {

                    override fun shouldShowMessage(message: InAppMessage): Boolean {
                        // The stored set is copied into a mutable set before editing; adding an id
                        // that is already present leaves the set unchanged.
                        val pendingIds = salesforce.prefs.preferences.getStringSet(
                            PendingInAppMessageIdsKey, emptySet()
                        ).orEmpty().toMutableSet()

                        pendingIds.add(message.id)

                        salesforce.prefs.preferences.edit {
                            putStringSet(PendingInAppMessageIdsKey, pendingIds)
                        }
                        
                        // Returning false stops the SDK from showing the message now.
                        return false
                    }

                    override fun didShowMessage(message: InAppMessage) {}
                    override fun didCloseMessage(message: InAppMessage) {}
                },
            )
        }
    }
}
