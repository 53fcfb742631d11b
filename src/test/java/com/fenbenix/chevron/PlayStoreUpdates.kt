package com.fenbenix.chevron

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Play Store's in-app updates, which this machine doesn't have, as the host plays them for every run that
 * starts the app: Play core's own FakeAppUpdateManager, one per application (a new process starts with none). A
 * test says what the store holds ([store]`.setUpdateAvailable(...)`) and reads what it shows (isImmediateFlowVisible).
 */
@Implements(AppUpdateManagerFactory::class)
class PlayStoreUpdates {
    companion object {
        /** The store of this run's application. */
        lateinit var store: FakeAppUpdateManager
            private set

        /** A new process: the store is asked afresh. */
        fun reset(context: Context) {
            store = FakeAppUpdateManager(context)
            PlayStoreReview.store = PlayStoreReview(context)
        }

        @JvmStatic @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}

/**
 * The Play Store's in-app review as the host plays it, one per application: Play core's own FakeReviewManager,
 * which hands out a review and shows its flow only for the review it handed out. A test reads the screens that the
 * flow was shown over ([shownOver]).
 */
class PlayStoreReview(context: Context) : FakeReviewManager(context) {
    val shownOver = mutableListOf<Activity>()

    override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
        super.launchReviewFlow(activity, reviewInfo).also { if (it.isSuccessful) shownOver += activity }

    @Implements(ReviewManagerFactory::class)
    class Factory {
        companion object {
            @JvmStatic @Implementation
            fun create(context: Context): ReviewManager = store
        }
    }

    companion object {
        /** The store of this run's application. */
        lateinit var store: PlayStoreReview
            internal set
    }
}
