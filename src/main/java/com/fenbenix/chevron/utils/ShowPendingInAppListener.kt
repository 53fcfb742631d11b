/*
 * Asks the in-app message manager to show the message with the stored id once the push module is
 * ready; the id comes from the pending set that Salesforce maintains.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class ShowPendingInAppListener(
    private val messageId: String,
    salesforce: Salesforce,
) : PushModuleReadyListener {

    override fun ready(pushModule: PushModuleInterface) {
        pushModule.inAppMessageManager.showMessage(messageId)
    }
}
