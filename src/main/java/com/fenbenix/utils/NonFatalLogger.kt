/*
 * Routes non-fatal errors to one optional callback that the app sets at runtime. Every named
 * method and Throwable extension funnels into report. report passes the throwable and a parameter
 * map to the callback, or drops them while it is null. Message-only calls first wrap the text in
 * an IllegalStateException.
 */
package com.fenbenix.utils

object NonFatalLogger {

    /**
     * Null until assigned; errors reported before then are lost, and each report reads the current
     * value.
     */
    var reporter: ((Throwable, Map<String, Any>) -> Unit)? = null

    // The same reporter, read under the names the callers use.
    val logger get() = reporter
    val handler get() = reporter
    val logHandler get() = reporter
    val onNonFatal get() = reporter

    // Hands the throwable to the reporter; does nothing while none is set.
    fun report(throwable: Throwable, params: Map<String, Any> = emptyMap()) {
        reporter?.invoke(throwable, params)
    }

    fun log(throwable: Throwable, params: Map<String, Any> = emptyMap()) = report(throwable, params)
    /**
     * A bare message becomes an IllegalStateException, so the callback always receives a
     * Throwable.
     */
    fun log(message: String) = report(IllegalStateException(message))
    fun e(throwable: Throwable, params: Map<String, Any> = emptyMap()) = report(throwable, params)
    fun handle(throwable: Throwable) = report(throwable)
    fun handleLog(throwable: Throwable) = report(throwable)
    fun invoke(exception: Throwable) = report(exception)
    fun logError(error: Throwable, params: Map<String, Any> = emptyMap()) = report(error, params)
    fun logException(throwable: Throwable, params: Map<String, Any> = emptyMap()) = report(throwable, params)
    fun logMessage(throwable: Throwable) = report(throwable)
    fun logNonFatal(throwable: Throwable) = report(throwable)
    fun logNonFatalException(throwable: Throwable) = report(throwable)
    /**
     * Only reports; this method never throws.
     */
    fun logOrThrowAsInternalException(message: String) = report(IllegalStateException(message))
    fun logThis(throwable: Throwable) = report(throwable)
    /**
     * The message becomes a new IllegalStateException with the given throwable as its cause.
     */
    fun nonFatal(cause: Throwable, message: String) = report(IllegalStateException(message, cause))
    fun record(throwable: Throwable) = report(throwable)
    /**
     * A one-argument call resolves to this overload, since Kotlin prefers the candidate needing no
     * default; both end in report.
     */
    fun recordException(error: Throwable) = report(error)
    fun recordException(exception: Throwable, metadata: Map<String, Any> = emptyMap()) = report(exception, metadata)
    /**
     * The message reaches the callback in the map under the key message, not inside the throwable.
     */
    fun recordNonFatal(throwable: Throwable, customMessage: String) =
        report(throwable, mapOf("message" to customMessage))
    fun reportError(throwable: Throwable) = report(throwable)
    fun reportNonFatal(throwable: Throwable, params: Map<String, Any> = emptyMap()) = report(throwable, params)
    fun reportNonFatalThrowable(throwable: Throwable, params: Map<String, Any> = emptyMap()) = report(throwable, params)
    fun trackNonFatal(throwable: Throwable, params: Map<String, Any> = emptyMap()) = report(throwable, params)

}

/**
 * Extension forms such as error.logNonFatal(); all but reportNonFatal send empty params.
 */
fun Throwable.logNonFatal() = NonFatalLogger.report(this)

fun Throwable.logToCrashlytic() = NonFatalLogger.report(this)

fun Throwable.recordException() = NonFatalLogger.report(this)

fun Throwable.reportNonFatal(params: Map<String, Any>) = NonFatalLogger.report(this, params)
