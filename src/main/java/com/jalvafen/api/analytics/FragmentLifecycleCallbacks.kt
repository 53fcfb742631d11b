/*
 * Records screen-level analytics for fragments by driving a shared FormSession held in
 * AnalyticsConstants. When a fragment with a view resumes, it stamps the start time and screen
 * name, fills in device data (battery, orientation, sensors, root check), posts a payload and
 * attaches an AnalyticsCollector to the view. When a fragment pauses, it saves the collected
 * input, stamps submission and stop times, derives the total screen time from the resume
 * timestamp, and posts again. The pause handler also unregisters this callback once the
 * activity-level handler has set the collecting flag.
 */
package com.jalvafen.api.analytics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

internal class FragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onFragmentResumed(fragmentManager, fragment)
        try {
            val view = fragment.view

            if (view != null) {
                // A fresh UUID is generated on every resume, so each screen visit gets its own
                // status value.
                AnalyticsConstants.lastStatus = Utils.generateUuid()
                // This start time is read back on pause to compute the total time spent on the
                // screen.
                AnalyticsConstants.lastTimestamp = System.currentTimeMillis()
                AnalyticsConstants.screenName = fragment.javaClass.simpleName

                val formSession = AnalyticsConstants.formSession
                // Reuses the current session across fragments and creates one only when none
                // exists, which keeps the later non-null assertions from throwing.
                AnalyticsConstants.formSession = formSession ?: FormSession()

                /*
                 * Battery Capacity at Form Start
                 */
                fragment.context?.let { BatteryDataCollector(it).collectBatteryData() }

                /*
                 * SCREEN ORIENTATION AT FOCUS
                 */
                Utils.addScreenOrientation(AnalyticsConstants.formSession, null)

                /*
                 * SENSOR DATA COLLECTION
                 */
                Utils.populateSensorData(
                    AnalyticsConstants.formSession!!,
                    null
                )

                // Start time and screen name are copied into the session after device data is
                // gathered, so the first payload carries them.
                AnalyticsConstants.formSession!!.isRooted = Utils.isDeviceRooted()

                AnalyticsConstants.formSession!!.screenStartTimestamp =
                    AnalyticsConstants.lastTimestamp
                AnalyticsConstants.formSession!!.screenName = AnalyticsConstants.screenName

                PostData(
                    Utils.buildPostPayload(),
                    null
                )

                // The collector is attached only when the fragment still has a context.
                fragment.context?.let { AnalyticsCollector(view, it) }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed so fragment lifecycle dispatch continues.
            Utils.logError(javaClass.simpleName, e)
        }
    }

    override fun onFragmentPaused(fragmentManager: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fragmentManager, f)
        try {
            if (AnalyticsConstants.collecting) {
                // The collecting flag is set on every activity pause by the application class;
                // seeing it here detaches this callback from the manager and clears the flag.
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                AnalyticsConstants.collecting = false
            }

            if (AnalyticsConstants.formSession == null) {
                // Guarantees a session before the non-null assertions below.
                AnalyticsConstants.formSession = FormSession()
            }

            // The input collected so far is saved before the submission fields are stamped.
            AnalyticsConstants.formSession?.let { AnalyticsCollector(null) }
                ?.saveInputSession()

            AnalyticsConstants.formSession!!.submissionType = "Tapped"
            AnalyticsConstants.formSession!!.submissionTimestamp = System.currentTimeMillis()
            AnalyticsConstants.formSession!!.screenStopTimestamp = System.currentTimeMillis()
            AnalyticsConstants.formSession!!.screenStartTimestamp =
                AnalyticsConstants.lastTimestamp
            AnalyticsConstants.formSession!!.screenName = AnalyticsConstants.screenName

            // Measured from the resume timestamp to the submission time just set above.
            AnalyticsConstants.formSession!!.msScreenTotalTime =
                TimeUtils.timeDiffInt(
                    AnalyticsConstants.lastTimestamp,
                    AnalyticsConstants.formSession!!.submissionTimestamp
                )

            PostData(
                Utils.buildPostPayload(),
                null
            )
        } catch (e: Exception) {
            Utils.logError(javaClass.simpleName, e)
        }
    }
}
