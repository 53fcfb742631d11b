package com.fenbenix.chevron.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.elcB6T4ns8i5VPj4BHYpvoYoO8

internal suspend fun CoroutineScope.collectConsent(manager: ConsentManager) {
    val category = ConsentManager.Category.Performance
    val consentFlow = ConsentMappedFlow(manager.consentState, manager, category)
        .elcB6T4ns8i5VPj4BHYpvoYoO8()

    // Suspends while collecting; each consent state change sends the Performance category result
    // on.
    consentFlow.collect(ConsentFlowCollector(this, manager))
}
