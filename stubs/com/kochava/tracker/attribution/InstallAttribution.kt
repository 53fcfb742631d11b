// Stand-in for the Kochava tracker's install attribution (see ../Tracker.kt).
package com.kochava.tracker.attribution

import org.json.JSONObject

class InstallAttributionApi(val retrieved: Boolean, private val json: JSONObject) {
    fun toJson(): JSONObject = json
}

fun interface RetrievedInstallAttributionListener {
    fun onRetrievedInstallAttribution(installAttribution: InstallAttributionApi)
}
