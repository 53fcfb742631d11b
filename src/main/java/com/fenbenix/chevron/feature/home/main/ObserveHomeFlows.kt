/*
 * Launches each home-screen collector in its own child coroutine of the given scope.
 */
package com.fenbenix.chevron.feature.home.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeHomeFlows(activity: HomeActivity) {
    // Separate launches let the collectors run concurrently, since each collect suspends
    // indefinitely.
    launch { activity.observeBlock1() }
    launch { activity.observeBlock2() }
    launch { activity.observeBlock3() }
    launch { activity.observeBlock4() }
    launch { activity.collectActivatedOffers() }
}
