/*
 * Acts as the application class that registers itself for every activity's lifecycle events and
 * shares analytics state through AnalyticsConstants. When an activity that hosts no fragments
 * pauses, it saves collected input into the shared FormSession, stamps submission and stop times,
 * computes the screen duration from the stored start timestamp, and posts a payload. Every pause
 * also sets the collecting flag that the fragment callbacks read to unregister themselves. On
 * stop, it detaches the sensor listener, resets its activity flags and unregisters the battery
 * receiver.
 */
package com.jalvafen.api.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

internal open class JalvafenAnalyticsApplication : Application(), Application.ActivityLifecycleCallbacks {

    public override fun onCreate() {
        super.onCreate()
        // The flag is set before any activity callback can run.
        AnalyticsConstants.collectionDone = true
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            val fm =
                if (activity is FragmentActivity) activity.supportFragmentManager else null
            // False both for activities that are not FragmentActivity and for fragment activities
            // with an empty fragment list; only those are finalized here.
            val hasFragments = fm != null && fm.fragments.size != 0
            if (!hasFragments) {
                if (AnalyticsConstants.formSession == null) {
                    // Guarantees a session so the non-null assertions below cannot throw.
                    AnalyticsConstants.formSession = FormSession()
                }

                // Input captured for this activity is saved into the session before its submission
                // fields are overwritten.
                AnalyticsConstants.formSession?.let { AnalyticsCollector(activity) }
                    ?.saveInputSession()

                AnalyticsConstants.formSession!!.screenName = AnalyticsConstants.screenName
                AnalyticsConstants.formSession!!.submissionType = "Tapped"
                AnalyticsConstants.formSession!!.submissionTimestamp = System.currentTimeMillis()
                AnalyticsConstants.formSession!!.screenStopTimestamp = System.currentTimeMillis()
                AnalyticsConstants.formSession!!.screenStartTimestamp =
                    AnalyticsConstants.lastTimestamp

                // Duration runs from the start time stored in AnalyticsConstants to the submission
                // time set above.
                AnalyticsConstants.formSession!!.msScreenTotalTime =
                    TimeUtils.timeDiffInt(
                        AnalyticsConstants.lastTimestamp,
                        AnalyticsConstants.formSession!!.submissionTimestamp
                    )

                // Unlike the fragment path, the activity itself is passed along with the payload.
                PostData(
                    Utils.buildPostPayload(),
                    activity
                )
            } else if (!hasFragments) {
                AnalyticsConstants.formSession
            }
            // Set on every pause, with or without fragments, so the next fragment pause
            // unregisters its callback.
            AnalyticsConstants.collecting = true
        } catch (e: Exception) {
            // Failures are logged and swallowed so lifecycle dispatch continues.
            Utils.logError(javaClass.simpleName, e)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        AnalyticsConstants.formSession
    }

    override fun onActivityStarted(activity: Activity) {
        AnalyticsConstants.formSession
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            // The shared singleton is stopped from listening and its flags cleared, so readings
            // from this activity do not carry over.
            val sensorData = SensorData.getInstance(activity)
            sensorData.sensorManager.unregisterListener(sensorData)
            sensorData.sensorActive = false
            sensorData.gyroscopeActive = false
            sensorData.accelerometerActive = false
            sensorData.magnetometerActive = false

            val batteryInfoReceiver =
                BatteryDataCollector.batteryInfoReceiver ?: BatteryInfoReceiver()
            // Reuses the stored receiver or creates and stores a new one before unregistering it
            // from this activity.
            BatteryDataCollector.batteryInfoReceiver = batteryInfoReceiver
            activity.unregisterReceiver(batteryInfoReceiver)
        } catch (e: Exception) {
            Utils.logError(javaClass.simpleName, e)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
