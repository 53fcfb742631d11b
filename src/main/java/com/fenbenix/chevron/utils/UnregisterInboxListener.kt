/*
 * Removes the given inbox response listener from the push module's inbox manager once the module
 * is ready, reversing what RegisterInboxListener did for that same instance.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class UnregisterInboxListener(
    private val listener: InboxMessageManager.InboxResponseListener,
) : PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        mp.inboxMessageManager.unregisterInboxResponseListener(listener)
    }
}
