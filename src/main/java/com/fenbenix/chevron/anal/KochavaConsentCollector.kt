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
        // Granting consent sets up the tracker with the application context and silences its
        // logging. Withdrawing it makes a separate tracker call with the helper's kochavaGuid.
        if (value) {

            Tracker.getInstance().apply {

                kZDwBPcSM1QPWcFcEELASOT(application.applicationContext)

                setLogLevel(LogLevel.NONE)

            }

        } else Tracker
            .getInstance()
            .Focj5l9ANOi(helper.kochavaGuid)
    }


}
