/*
 * Feeds rewards request events to a RewardsNavigationCollector. Collection is cancelled when the
 * lifecycle drops below state and restarts on the upstream flow once state is reached again.
 */
package com.fenbenix.chevron.feature.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

suspend fun BasePayActivity<*>.collectRewardsRequests(
    flow: Flow<Event<BasePayViewModel.RewardsRequest>?>,
    state: Lifecycle.State
) {
    val lifecycleFlow: Flow<Event<BasePayViewModel.RewardsRequest>?> = flow.flowWithLifecycle(lifecycle, state)
    lifecycleFlow.collect(RewardsNavigationCollector(this))
}
