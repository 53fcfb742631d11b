// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no Maven
// registry here serves. Traces time themselves; each one stopped while collection is on is kept
// in memory with its attributes and duration, so tests can read them.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import java.util.Collections

class FirebasePerformance private constructor() {
    @Volatile
    var isPerformanceCollectionEnabled = true
        private set
    val finishedTraces: MutableList<Trace> = Collections.synchronizedList(ArrayList())

    fun newTrace(traceName: String): Trace = Trace(traceName, this)

    fun setPerformanceCollectionEnabled(enabled: Boolean) {
        isPerformanceCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
