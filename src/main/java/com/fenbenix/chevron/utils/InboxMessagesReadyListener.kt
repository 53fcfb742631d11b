/*
 * Snapshots the inbox when the push module is ready. It pairs the manager's unread count with its
 * message list in a Salesforce.InboxMessages value and hands that value to the callback.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class InboxMessagesReadyListener(
    private val callback: (Salesforce.InboxMessages) -> Unit,
) : PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        val manager = mp.inboxMessageManager
        val response = Salesforce.InboxMessages(
            unread = manager.unreadMessageCount,
            messages = manager.messages
        )
        callback(response)
    }
}
