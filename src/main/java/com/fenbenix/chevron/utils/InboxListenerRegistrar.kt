/*
 * Once the SDK is ready, wraps the given inbox response listener in RegisterInboxListener when
 * caseIndex is 0, or in UnregisterInboxListener for any other value, and passes it to sdk.mp.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class InboxListenerRegistrar(val listener: InboxMessageManager.InboxResponseListener, val caseIndex: Int) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        when (caseIndex) {
            0 -> sdk.mp(RegisterInboxListener(listener))
            else -> sdk.mp(UnregisterInboxListener(listener))
        }
    }
}
