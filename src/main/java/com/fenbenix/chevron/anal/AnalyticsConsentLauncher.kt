/*
 * Feeds the consent manager's Firebase Analytics consent flow into an AnalyticsConsentCollector;
 * launch suspends until that flow completes or the caller is cancelled.
 */
package com.fenbenix.chevron.anal

import com.fenbenix.chevron.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope

internal class AnalyticsConsentLauncher(private val helper: AnalyticsHelper) {

    suspend fun launch(scope: CoroutineScope) {
        helper.consentManager
            .consentFlow(ConsentManager.SDK.FirebaseAnalytics)
            .collect(AnalyticsConsentCollector(scope))
    }

}
