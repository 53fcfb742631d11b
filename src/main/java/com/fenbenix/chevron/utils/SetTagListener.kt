package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/**
 * This waits for the SDK to be ready, then hands the tag and enabled flag to SetTagSdkListener.
 */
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
