// Stand-in for the Kochava tracker SDK (com.kochava.tracker), which no Maven registry here serves:
// the tracker the app starts and stops with the user's consent, its log level, and install
// attribution. There is no attribution server here: the install is attributed to the deferred deep
// link a run or test gives in the `attribution.deeplink` setting; without one, attribution comes
// back as not retrieved (an empty JSON object).
package com.kochava.tracker

import android.content.Context
import com.kochava.tracker.attribution.InstallAttributionApi
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener
import com.kochava.tracker.log.LogLevel
import org.json.JSONObject

class Tracker private constructor() {
    @Volatile
    var appGuid: String? = null
        private set

    @Volatile
    var logLevel: LogLevel = LogLevel.INFO
        private set

    val isStarted: Boolean
        get() = appGuid != null

    fun startWithAppGuid(context: Context, appGuid: String) {
        this.appGuid = appGuid
    }

    /** Stops tracking; the tracker can be started again. */
    fun shutdown(context: Context, deleteData: Boolean) {
        appGuid = null
    }

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun retrieveInstallAttribution(listener: RetrievedInstallAttributionListener) {
        val link = System.getProperty(DEEP_LINK_PROPERTY)
        val json = if (link == null) JSONObject() else JSONObject().put("deferred_deeplink", JSONObject().put("destination", link))
        listener.onRetrievedInstallAttribution(InstallAttributionApi(retrieved = link != null, json = json))
    }

    companion object {
        const val DEEP_LINK_PROPERTY = "attribution.deeplink"

        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
