/*
 * Enables push only when both the request and the notificationsPermitted check hold at ready time,
 * and disables it otherwise. A request to enable without permission still disables push and is
 * also reported through NonFatalLogger, if a logger is set.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.notificationsPermitted

internal class SetPushMessagesListener(
    private val salesforce: Salesforce,
    private val enabled: Boolean,
): PushModuleReadyListener {

    override fun ready(pushModule: PushModuleInterface) {
        val hasPermission = salesforce.context.notificationsPermitted
        if (enabled && hasPermission) {
            pushModule.pushMessageManager.enablePush()
        } else {
            pushModule.pushMessageManager.disablePush()
        }

        if (enabled && hasPermission.not()) {
            val exception = IllegalStateException("Salesforce push notifications are enabled, but permission is not granted")
            NonFatalLogger.logger?.invoke(exception, emptyMap())
        }
    }
}
