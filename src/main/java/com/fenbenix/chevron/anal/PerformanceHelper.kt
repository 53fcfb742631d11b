/*
 * Times parts of the app with Firebase Performance custom traces, keeping at most one running
 * trace per TraceType in a shared map. Start helpers create a trace, attach optional attributes
 * and start it. Result callbacks add a status attribute, stop the trace and drop it from the map.
 * The home refresh trace ends only after both the local home info result and the offers result
 * have arrived, tracked by two flags that are reset when it starts. A location status is also
 * copied onto the running home refresh trace.
 */
package com.fenbenix.chevron.anal

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object PerformanceHelper {

    /**
     * Keyed by type, so starting a type again overwrites its entry; stopTrace reads and clears the
     * entry for its type.
     */
    val activeTraces = mutableMapOf<TraceType, Trace>()

    enum class TraceType(val traceName: String) {
        HOME_REFRESH("home_refresh"),
        LOCATION("location"),
        CURRENT_USER("current_user"),
        LOCAL_HOME_INFO("local_home_info"),
        OFFERS("offers"),
        FUELING_AUTH("fueling_auth")
    }

    enum class LocationStatus(val value: String) {
        NEW("new"),
        OLD("old"),
        FAIL("fail");

        /**
         * Pair ready for mapOf, e.g. NEW gives "location_status" to "new".
         */
        fun toAttr() = "location_status" to value
    }

    enum class ResultStatus(val value: String) {
        SUCCESS("success"),
        FAIL("fail");

        fun toAttr() = "result_status" to value
    }

    fun startTrace(type: TraceType, attributes: Map<String, String>? = null) {
        // Attributes are put before start(); a null map adds none.
        val trace = FirebasePerformance.getInstance().newTrace(type.traceName).apply {
            attributes?.forEach { (key, value) ->
                putAttribute(key, value)
            }
            start()
        }
        activeTraces[type] = trace
    }

    fun stopTrace(type: TraceType, attributes: Map<String, String>? = null) {
        // If no trace of this type is in the map, nothing is stopped, the attributes are dropped
        // and remove does nothing.
        activeTraces[type]?.apply {
            attributes?.forEach { (key, value) ->
                putAttribute(key, value)
            }
            stop()
        }
        activeTraces.remove(type)
    }

    fun startHomeRefreshTrace(isFuelGodUser: Boolean) {
        // Reset first so results from an earlier refresh cannot end this new trace early.
        homeInfoLoaded = false
        offersLoaded = false
        startTrace(TraceType.HOME_REFRESH, mapOf(
            "logged_in" to (if (isFuelGodUser) "Yes" else "No")
        ))
    }

    /**
     * Set by onLocalHomeResult and onOffersResult; whichever of the two arrives second stops
     * HOME_REFRESH.
     */
    var homeInfoLoaded = false
    var offersLoaded = false

    //Home Refresh Trace
    fun onLocalHomeResult(status: ResultStatus) {
        stopTrace(TraceType.LOCAL_HOME_INFO, mapOf(status.toAttr()))

        homeInfoLoaded = true
        // Example: offers finished first, so offersLoaded is true and this local home result ends
        // the refresh trace.
        if (offersLoaded) {
            stopTrace(TraceType.HOME_REFRESH)
        }
    }

    fun startLocalHomeInfo(hasCreditCard: Boolean, hasLocation: Boolean) {
        startTrace(TraceType.LOCAL_HOME_INFO, mapOf(
            "logged_in" to (if (hasCreditCard) "Yes" else "No"),
            "use_location" to (if (hasLocation) "Yes" else "No")
        ))
    }

    //Location traces
    fun onLocationStatus(status: LocationStatus) {
        // Tags the running home refresh trace, if any, with the same pair before the location
        // trace ends.
        activeTraces[TraceType.HOME_REFRESH]?.putAttribute(status.toAttr().first, status.toAttr().second)
        stopTrace(TraceType.LOCATION, mapOf(status.toAttr()))
    }

    //Home Refresh Trace
    fun onOffersResult(status: ResultStatus) {
        stopTrace(TraceType.OFFERS, mapOf(status.toAttr()))

        offersLoaded = true
        // Example: local home info finished first, so this offers result ends the refresh trace; a
        // later stop for it finds no entry.
        if (homeInfoLoaded) {
            stopTrace(TraceType.HOME_REFRESH)
        }
    }

    fun onFuelingAuthResult(status: ResultStatus) {
        stopTrace(TraceType.FUELING_AUTH, mapOf(status.toAttr()))
    }

    fun onCurrentUserResult(status: ResultStatus) {
        stopTrace(TraceType.CURRENT_USER, mapOf(status.toAttr()))
    }

    fun startOffersTrace() {
        startTrace(TraceType.OFFERS)
    }

    fun startCurrentUserTrace() {
        startTrace(TraceType.CURRENT_USER)
    }

    fun startFuelingAuthTrace() {
        startTrace(TraceType.FUELING_AUTH)
    }

    fun startLocationTrace() {
        startTrace(TraceType.LOCATION)
    }

}
