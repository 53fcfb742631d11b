// Stand-in for the Kochava tracker SDK (com.kochava.tracker), which no Maven registry here serves:
// the tracker the app starts and stops with the user's consent, its log level, and install
// attribution. There is no attribution server here, so attribution comes back as not retrieved
// (an empty JSON object).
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
        listener.onRetrievedInstallAttribution(InstallAttributionApi(retrieved = false, json = JSONObject()))
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
