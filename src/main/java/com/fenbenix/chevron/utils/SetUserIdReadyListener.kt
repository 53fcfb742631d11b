/*
 * Clears every tag on the device registration in one committed edit when the push module is ready,
 * including the consent opt-out tag; as a singleton object it holds no state.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal object SetUserIdReadyListener : PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        val editor = mp.registrationManager.edit()
        editor.clearTags()
        editor.commit()
    }
}
