/*
 * Acts on a completed review-info task: if it succeeded and the activity is at least STARTED, it
 * launches the review flow through reviewManager and logs any exception as non-fatal.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.lifecycle.Lifecycle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzd
import com.fenbenix.utils.NonFatalLogger

internal class ActivityInteractionHandler(
    private val activity: HomeActivity,
    private val reviewManager: zzd
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (!task.isSuccessful) return
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        try {
            // A null result returns quietly, while a result of another type throws
            // ClassCastException, which is caught and logged below.
            val reviewInfo = task.result as ReviewInfo? ?: return
            reviewManager.launchReviewFlow(activity, reviewInfo)
        } catch (e: Exception) {
            NonFatalLogger.log(e)
        }
    }
}
