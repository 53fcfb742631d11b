/*
 * Generic form of the other collect helpers: any flow goes to any collector, gated by this
 * activity's lifecycle reaching state.
 */
package com.fenbenix.chevron.feature.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> BasePayActivity<*>.collectWithLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State,
    collector: FlowCollector<T>
) {
    val lifecycleFlow: Flow<T> = flow.flowWithLifecycle(lifecycle, state)
    lifecycleFlow.collect(collector)
}
