package com.fenbenix.chevron.feature.home.main

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Launches the in-app review once the review flow request succeeded; a failed request shows nothing.
 */
internal class ReviewCompleteListener(
    private val activity: Activity,
    private val reviewManager: ReviewManager,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result)
        }
    }
}
