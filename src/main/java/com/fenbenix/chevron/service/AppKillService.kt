/*
 * A Hilt-injected started service that refuses binding and does its only work when the user
 * removes the app's task. If the process lifecycle is then below STARTED, it stores the current
 * time under IN_BACKGROUND_TIMESTAMP in the injected preferences and stops itself.
 */
package com.fenbenix.chevron.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenbenix.chevron.utils.PreferencesHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Service::class)
class AppKillService: Hilt_AppKillService() {
    @Inject
    lateinit var prefs: PreferencesHelper

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, so it is still
        // running to receive onTaskRemoved.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Remember when the app went to the background if it is no longer visible
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val currentTimeMillis = System.currentTimeMillis()
            val editor = prefs.preferences.edit()
            editor.putLong("IN_BACKGROUND_TIMESTAMP", currentTimeMillis)
            // apply writes to disk asynchronously, so saving does not block the call to stopSelf.
            editor.apply()
            stopSelf()
        }
    }
}
