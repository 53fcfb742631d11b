/*
 * Collects a flow of one-off events only while a lifecycle is at least minState, passing each
 * event to an ActivityLaunchCollector that launches an activity for a result.
 */
package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.Flow

class EventCollectLoop(
  private val flow: Flow<Event<Unit>?>,
  private val activity: BasePayActivity<*>,
  private val minState: Lifecycle.State,
  private val hostActivity: BasePayActivity<*>,
  private val launcher: ActivityResultLauncher<Intent>
) {

  suspend fun run() {
    // The lifecycle comes from activity, but launches go through hostActivity; collection stops
    // when the lifecycle falls below minState and restarts when it rises back.
    flow.flowWithLifecycle(activity.lifecycle, minState)
      .collect(ActivityLaunchCollector(hostActivity, launcher))
  }
}
