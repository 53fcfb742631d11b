package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

suspend fun BasePayActivity<*>.collectPayActivityEvents2(
    fl: Flow<Event<BasePayViewModel.PayMethodRequest>?>,
    lifecycleState: Lifecycle.State,
    activity: BasePayActivity<*>,
    launcher: ActivityResultLauncher<Intent>
) {
    // Collects only while this activity's lifecycle is at least lifecycleState, and suspends until
    // the flow ends or the caller's coroutine is cancelled.
    fl.flowWithLifecycle(this.lifecycle, lifecycleState).collect(
        PayActivityFlowCollector2(
            activity,
            launcher
        )
    )
}
