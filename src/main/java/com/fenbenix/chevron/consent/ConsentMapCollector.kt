/*
 * Ignores what the map holds. On each map it emits, it asks the manager whether the category is
 * consented and passes that flag downstream.
 */
package com.fenbenix.chevron.consent

import kotlinx.coroutines.flow.FlowCollector

class ConsentMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val manager: ConsentManager,
    private val category: ConsentManager.Category
) : FlowCollector<Map<*, *>> {

    override suspend fun emit(value: Map<*, *>) {
        // The flag is read from the manager when the map arrives, not taken from the map.
        val hasConsent = manager.isCategoryConsented(category)
        downstream.emit(hasConsent)
    }
}
