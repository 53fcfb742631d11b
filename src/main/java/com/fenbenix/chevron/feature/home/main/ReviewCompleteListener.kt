package com.fenbenix.chevron.feature.home.main

import androidx.lifecycle.Lifecycle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.fenbenix.utils.NonFatalLogger

/**
 * Launches the in-app review once the review flow request succeeded; a failed request shows nothing.
 */
internal class ReviewCompleteListener(
    private val activity: HomeActivity,
    private val reviewManager: ReviewManager,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) return
        // A result that arrives after the activity drops below STARTED is dropped and not retried.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        try {
            // A null result ends quietly. Any exception from the launch is logged as non-fatal.
            val reviewInfo = task.result ?: return
            reviewManager.launchReviewFlow(activity, reviewInfo)
        } catch (e: Exception) {
            NonFatalLogger.log(e)
        }
    }
}
