/*
 * Reacts to each event that still has content by asking the pay activity to start ACH linking
 * through the launcher given at construction.
 */
package com.fenbenix.chevron.feature.pay

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchAchLinkCollector(
    private val activity: BasePayActivity<*>,
    private val launcher: ActivityResultLauncher<Intent>
) : FlowCollector<Event<Unit>?> {
    override suspend fun emit(value: Event<Unit>?) {
        // The Unit content is ignored, and only its being non-null matters.
        value?.getContentIfNotHandled()?.let {
            activity.onLinkAchRequested(launcher)
        }
    }
}
