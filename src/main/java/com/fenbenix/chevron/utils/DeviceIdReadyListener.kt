/*
 * Reads the registration manager's device id when the push module becomes ready and passes it
 * straight to the callback given at construction; nothing is cached, so each ready call reads it
 * again.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class DeviceIdReadyListener(
    private val onDeviceId: (String) -> Unit,
): PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        val deviceId = mp.registrationManager.getDeviceId()
        onDeviceId(deviceId)
    }
}
