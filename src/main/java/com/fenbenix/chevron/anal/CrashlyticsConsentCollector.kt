/*
 * Acts as a flow collector that turns Crashlytics collection on when consent is true and off when
 * it is false.
 */
package com.fenbenix.chevron.anal

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CrashlyticsConsentCollector(
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(value)
    }
}
