package com.fenbenix.chevron.anal

import android.app.Application
import com.kochava.tracker.Tracker
import com.kochava.tracker.log.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class KochavaConsentCollector(
    private val helper: AnalyticsHelper,
    private val scope: CoroutineScope,
    private val application: Application

) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Granting consent starts the tracker with the helper's kochavaGuid and silences its
        // logging. Withdrawing it shuts the tracker down.
        if (value) {

            Tracker.getInstance().apply {

                startWithAppGuid(application.applicationContext, helper.kochavaGuid)

                setLogLevel(LogLevel.NONE)

            }

        } else Tracker
            .getInstance()
            .shutdown(application.applicationContext, false)
    }


}
