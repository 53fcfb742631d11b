/*
 * Forwards each consent value to Firebase Performance Monitoring, enabling its collection when
 * true and disabling it when false.
 */
package com.fenbenix.chevron.anal

import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PerformanceConsentCollector(
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        Firebase.performance.setPerformanceCollectionEnabled(value)
    }
}
