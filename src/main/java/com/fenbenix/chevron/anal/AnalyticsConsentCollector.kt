/*
 * Switches Firebase Analytics data collection on or off to match each consent value it receives
 * from the flow.
 */
package com.fenbenix.chevron.anal

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsConsentCollector(private val scope: CoroutineScope) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Firebase.analytics.setAnalyticsCollectionEnabled(value)
    }

}
