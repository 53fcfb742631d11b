/*
 * Turns geofence messaging on or off once the push module is ready, re-checking location
 * permission and geofence consent at that moment. Geofencing is enabled only when the request, the
 * permission and the consent all hold; any other combination disables it. A request to enable that
 * ends up disabled is reported as a non-fatal error.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.utils.NonFatalLogger

internal class SetGeofenceListener(
    private val salesforce: Salesforce,
    private val enabled: Boolean,
): PushModuleReadyListener {

    override fun ready(pushModule: PushModuleInterface) {
        val hasLocationPermission = salesforce.context.hasLocationPermission()
        val hasConsent = salesforce.consentManager.isGranted(ConsentManager.SDK.SalesforceGeofence)

        if (enabled && hasLocationPermission && hasConsent) {
            pushModule.regionMessageManager.enableGeofenceMessaging()
        } else {
            pushModule.regionMessageManager.disableGeofenceMessaging()
            if (enabled) {
                val exception = IllegalStateException("Salesforce geofence was set to enabled without all required permissions. Has location permission: $hasLocationPermission, has consent: $hasConsent")
                // The logger is nullable, so nothing is reported when none is set.
                NonFatalLogger.logger?.invoke(exception, emptyMap())
            }
        }
    }
}
