/*
 * Routes Kochava consent values from the consent manager into a KochavaConsentCollector, which
 * starts or shuts down the tracker, and launch suspends until the flow ends.
 */
package com.fenbenix.chevron.anal

import android.app.Application
import com.fenbenix.chevron.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope

internal class KochavaConsentLauncher(
    private val helper: AnalyticsHelper,
    private val application: Application
) {

    suspend fun launch(scope: CoroutineScope) {
        helper.consentManager.consentFlow(ConsentManager.SDK.KochavaAnalytics)
            .collect(KochavaConsentCollector(helper, scope, application))
    }

}
