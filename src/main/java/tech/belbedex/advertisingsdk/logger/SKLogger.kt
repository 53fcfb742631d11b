/*
 * Writes SDK messages to Android Logcat, under a fixed tag except for warnings, and drops any
 * message whose level is below minLevel.
 */
package tech.belbedex.advertisingsdk.logger

import android.util.Log

object SKLogger {

    enum class LogLevel(val value: Int) {
        VERBOSE(1),
        DEBUG(2),
        INFO(3),
        WARNING(4),
        ERROR(5)
    }

    /**
     * Enum comparison uses declaration order, so with the default ERROR only errors are logged;
     * setting WARNING also lets warnings through while debug stays silent.
     */
    var minLevel: LogLevel = LogLevel.ERROR

    fun logError(msg: String) {
        if (minLevel > LogLevel.ERROR) return
        Log.e("SAAdvertisingSDK", msg)
    }

    fun logDebug(msg: String) {
        if (minLevel > LogLevel.DEBUG) return
        Log.d("SAAdvertisingSDK", msg)
    }

    fun logErrorWithCause(msg: String, tr: Throwable) {
        if (minLevel > LogLevel.ERROR) return
        Log.e("SAAdvertisingSDK", msg, tr)
    }

    fun logWarning(tag: String = "SAAdvertisingSDK", msg: String, e: Throwable? = null) {
        if (minLevel > LogLevel.WARNING) return
        Log.w(tag, msg, e)
    }
}
