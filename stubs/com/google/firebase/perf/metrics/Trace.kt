// Stand-in for Firebase Performance's Trace (see ../FirebasePerformance.kt).
package com.google.firebase.perf.metrics

import android.os.SystemClock
import com.google.firebase.perf.FirebasePerformance

class Trace internal constructor(val name: String, private val owner: FirebasePerformance) {
    val attributes: MutableMap<String, String> = LinkedHashMap()
    private var startedAt = -1L

    /** Milliseconds between start and stop; -1 until stopped. */
    var durationMillis = -1L
        private set

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0 || durationMillis >= 0) return
        durationMillis = SystemClock.elapsedRealtime() - startedAt
        if (owner.isPerformanceCollectionEnabled) owner.finishedTraces.add(this)
    }
}
