/*
 * Subscribes a PerformanceConsentCollector to the Firebase Performance consent flow; launch
 * returns only after that flow completes, holding its coroutine until then.
 */
package com.fenbenix.chevron.anal

import com.fenbenix.chevron.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope

internal class PerformanceConsentLauncher(private val helper: AnalyticsHelper) {

    suspend fun launch(scope: CoroutineScope) {
        helper.consentManager
            .consentFlow(ConsentManager.SDK.FirebasePerformance)
            .collect(PerformanceConsentCollector(scope))
    }

}
