/*
 * Maps each map from source to the category's current consent flag by wrapping the downstream
 * collector in ConsentMapCollector.
 */
package com.fenbenix.chevron.consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConsentMappedFlow(
    private val source: Flow<Map<*, *>>,
    private val manager: ConsentManager,
    private val category: ConsentManager.Category
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new collection of source.
        source.collect(ConsentMapCollector(collector, manager, category))
    }
}
