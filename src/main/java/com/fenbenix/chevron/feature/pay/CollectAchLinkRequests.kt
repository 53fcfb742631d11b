/*
 * Routes link-ACH request events to a LaunchAchLinkCollector built from this activity and the
 * given result launcher.
 */
package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

suspend fun BasePayActivity<*>.collectAchLinkRequests(
    flow: Flow<Event<Unit>?>,
    state: Lifecycle.State,
    launcher: ActivityResultLauncher<Intent>
) {
    val lifecycleFlow: Flow<Event<Unit>?> = flow.flowWithLifecycle(lifecycle, state)
    // Suspends until the flow completes or the calling coroutine is cancelled.
    lifecycleFlow.collect(LaunchAchLinkCollector(this, launcher))
}
