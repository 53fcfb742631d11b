/*
 * Once the SDK is ready, builds a SetTagSdkListener with the same salesforce, tag and enabled
 * values and passes it to sdk.mp. When that listener receives a PushModuleInterface, it edits the
 * registration tags.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class SetTagListener(val salesforce: Salesforce, val tag: String, val enabled: Boolean) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        sdk.mp(
            SetTagSdkListener(
                salesforce,
                tag,
                enabled
            )
        )
    }
}

// Adds the tag to the device's registration when enabled, and removes it otherwise.
internal class SetTagSdkListener(
    private val salesforce: Salesforce,
    private val tag: String,
    private val enabled: Boolean,
) : PushModuleReadyListener {
    override fun ready(mp: PushModuleInterface) {
        val editor = mp.registrationManager.edit()
        if (enabled) editor.addTag(tag) else editor.removeTag(tag)
        // Commit runs in both branches, so each ready call applies exactly one add or remove.
        editor.commit()
    }
}
