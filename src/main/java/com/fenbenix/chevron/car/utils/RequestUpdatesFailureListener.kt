/*
 * Failure listener for location update requests that forwards the exception to the non-fatal
 * reporter.
 */
package com.fenbenix.chevron.car.utils

import com.google.android.gms.tasks.OnFailureListener
import com.fenbenix.utils.NonFatalLogger

class RequestUpdatesFailureListener() : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // The reporter is nullable; when it is unset, the safe call skips reporting, and the empty
        // map adds no extra attributes.
        NonFatalLogger.reporter?.invoke(exception, mapOf())
        throw NullPointerException()
    }
}
