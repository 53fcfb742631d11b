/*
 * Bridges a failed Play services location task back to a suspended coroutine. The exception is
 * logged, and the caller resumes with a null Location instead of receiving the exception.
 */
package tech.belbedex.advertisingsdk.common.utils

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tech.belbedex.advertisingsdk.logger.SKLogger

internal class LocationFailureListener(
    private val continuation: Continuation<Location?>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        SKLogger.logErrorWithCause("Could not get location", exception)
        continuation.resume(null)
    }
}
