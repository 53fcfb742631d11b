// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no Maven registry
// here serves. One in-memory instance records the events and user properties the app logs while
// collection is on, so tests can read them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase
import java.util.Collections

class FirebaseAnalytics private constructor() {
    class LoggedEvent(val name: String, val params: Bundle?)

    @Volatile
    var isCollectionEnabled = true
        private set
    val events: MutableList<LoggedEvent> = Collections.synchronizedList(ArrayList())
    val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(LinkedHashMap())

    fun logEvent(name: String, params: Bundle?) {
        if (isCollectionEnabled) events.add(LoggedEvent(name, params?.let(::Bundle)))
    }

    fun setUserProperty(name: String, value: String?) {
        if (isCollectionEnabled) userProperties[name] = value
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal val shared get() = instance
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared
