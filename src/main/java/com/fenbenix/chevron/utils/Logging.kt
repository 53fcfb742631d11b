package com.fenbenix.chevron.utils

import android.util.Log
import com.fenbenix.utils.NonFatalLogger

private const val TAG = "Chevron"

fun Throwable.logNonFatal() = NonFatalLogger.report(this)

fun logException(throwable: Throwable) = NonFatalLogger.report(throwable)

fun logMessage(message: String) {
    Log.i(TAG, message)
}

fun logd(message: String) {
    Log.d(TAG, message)
}

fun logd(message: () -> String) = logd(message())

// The receiver is the tag, e.g. a class name; a null tag falls back to the app's.
fun String?.logVerbose(message: String) {
    Log.v(this ?: TAG, message)
}

fun logger(userMessage: String) {
    Log.w(TAG, userMessage)
}

// priority is one of android.util.Log's levels (DEBUG, ERROR, ...).
fun String.log(priority: Int) {
    Log.println(priority, TAG, this)
}

val Any.getClassName: String get() = this::class.java.simpleName

fun String.toFenbenixLog(tag: String, message: String? = null, attachToFirebase: Boolean = true) {
    Log.d(tag, if (message == null) this else "$this: $message")
}

fun List<*>.toFenbenixLog(tag: String) {
    forEach { Log.e(tag, it.toString()) }
}
