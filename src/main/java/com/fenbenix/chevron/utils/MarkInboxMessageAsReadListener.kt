/*
 * Marks one inbox message as read and then records an inbox open event for it, both on the ready
 * push module; the message is fixed when the listener is built.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class MarkInboxMessageAsReadListener(
    private val message: InboxMessage,
) : PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        mp.inboxMessageManager.setMessageRead(message)
        mp.analyticsManager.trackInboxOpenEvent(message)
    }
}
