// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no Maven
// registry here serves. One in-memory instance keeps the custom keys and the non-fatal exceptions
// the app records while collection is on, so tests can read them.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase
import java.util.Collections

class FirebaseCrashlytics private constructor() {
    @Volatile
    var isCrashlyticsCollectionEnabled = true
        private set
    val customKeys: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())
    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    fun recordException(throwable: Throwable) {
        if (isCrashlyticsCollectionEnabled) recordedExceptions.add(throwable)
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}
