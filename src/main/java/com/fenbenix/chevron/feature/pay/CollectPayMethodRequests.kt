/*
 * Feeds pay-method request events to a PayMethodRequestCollector, which opens a pay-method screen
 * that reports back through the given launcher.
 */
package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

suspend fun BasePayActivity<*>.collectPayMethodRequests(
    flow: Flow<Event<BasePayViewModel.PayMethodRequest>?>,
    lifecycleState: Lifecycle.State,
    activity: BasePayActivity<*>,
    launcher: ActivityResultLauncher<Intent>
) {
    // Collection runs only while the receiver's lifecycle is at least lifecycleState, and restarts
    // when it returns to that state.
    flow.flowWithLifecycle(this.lifecycle, lifecycleState).collect(
        PayMethodRequestCollector(
            activity,
            launcher
        )
    )
}
