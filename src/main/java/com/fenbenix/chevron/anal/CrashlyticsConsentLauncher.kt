/*
 * Collects the Firebase Crashlytics consent flow into a CrashlyticsConsentCollector, so launch
 * stays suspended for as long as that flow keeps running.
 */
package com.fenbenix.chevron.anal

import com.fenbenix.chevron.consent.ConsentManager
import kotlinx.coroutines.CoroutineScope

internal class CrashlyticsConsentLauncher(private val helper: AnalyticsHelper) {

    suspend fun launch(scope: CoroutineScope) {
        helper.consentManager.consentFlow(ConsentManager.SDK.FirebaseCrashlytics)
            .collect(CrashlyticsConsentCollector(scope))
    }

}
