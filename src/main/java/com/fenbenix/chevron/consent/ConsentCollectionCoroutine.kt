/*
 * Watches the manager's consent state for Performance consent and hands each change, with repeats
 * dropped, to a collector that sends it to wear devices.
 */
package com.fenbenix.chevron.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun CoroutineScope.collectConsent(manager: ConsentManager) {
    val category = ConsentManager.Category.Performance
    val consentFlow = ConsentMappedFlow(manager.consentState, manager, category)
        .distinctUntilChanged()

    consentFlow.collect(ConsentFlowCollector(this, manager))
}
