/*
 * Collects ACH terms URL events with an AchTermsCollector, but only while this activity's
 * lifecycle is at least the given state.
 */
package com.fenbenix.chevron.feature.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

suspend fun BasePayActivity<*>.collectAchTermsEvents(
    flow: Flow<Event<String>?>,
    state: Lifecycle.State
) {
    val lifecycleFlow: Flow<Event<String>?> = flow.flowWithLifecycle(lifecycle, state)
    lifecycleFlow.collect(AchTermsCollector(this))
}
