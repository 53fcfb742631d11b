/*
 * Registers the given inbox response listener with the push module's inbox manager once the module
 * is ready; UnregisterInboxListener does the matching removal with the same listener instance.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class RegisterInboxListener(
    private val listener: InboxMessageManager.InboxResponseListener,
) : PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        mp.inboxMessageManager.registerInboxResponseListener(listener)
    }
}
