package com.fenbenix.chevron

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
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
        fun reset(context: Context) { store = FakeAppUpdateManager(context) }

        @JvmStatic @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}
