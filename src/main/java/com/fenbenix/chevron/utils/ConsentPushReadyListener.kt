/*
 * Applies a Salesforce analytics consent choice once the push module is ready. Analytics tracking
 * and the "privacy-consent-opt-out" registration tag are switched together, and the tag is present
 * exactly when consent is refused.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class ConsentPushReadyListener(
    private val salesforce: Salesforce,
    private val consentGranted: Boolean,
): PushModuleReadyListener {

    override fun ready(mp: PushModuleInterface) {
        if (consentGranted) {
            mp.analyticsManager.enableAnalytics()
            Salesforce.updateTag(salesforce, mp, "privacy-consent-opt-out", false)
        } else {
            // When consent is refused, the tag is committed while analytics is still on, and
            // analytics is turned off afterwards.
            Salesforce.updateTag(salesforce, mp, "privacy-consent-opt-out", true)
            mp.analyticsManager.disableAnalytics()
        }
    }
}
