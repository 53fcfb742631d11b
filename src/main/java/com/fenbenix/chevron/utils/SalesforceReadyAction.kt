/*
 * Once the SDK reports ready, the mode value picks one of four setting listeners, which is handed
 * to sdk.mp with the salesforce instance and enabled flag.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

// mode selects which setting is applied once the SDK is ready
class SalesforceReadyAction(private val salesforce: Salesforce, private val enabled: Boolean, private val mode: Int): SFMCSdkReadyListener {
    /**
     * Same as the primary constructor, with the first two arguments in the other order.
     */
    constructor(enabled: Boolean, salesforce: Salesforce, mode: Int) : this(salesforce, enabled, mode)

    override fun ready(sdk: SFMCSdk) {
        // Only 0, 1 and 2 have their own branch; any other value, negative ones included, falls
        // through to ConsentPushReadyListener.
        when (mode) {
            0 -> sdk.mp(SetPushMessagesListener(salesforce, enabled))
            1 -> sdk.mp(SetInAppMessagesListener(enabled, salesforce))
            2 -> sdk.mp(SetGeofenceListener(salesforce, enabled))
            else -> { sdk.mp(ConsentPushReadyListener(salesforce, enabled)) }
        }
    }
}
