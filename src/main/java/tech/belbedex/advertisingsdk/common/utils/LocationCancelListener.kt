/*
 * Bridges a cancelled Play services location task back to a suspended coroutine. The cancellation
 * is logged, and the waiting caller resumes with a null Location instead of hanging.
 */
package tech.belbedex.advertisingsdk.common.utils

import android.location.Location
import com.google.android.gms.tasks.OnCanceledListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import tech.belbedex.advertisingsdk.logger.SKLogger

internal class LocationCancelListener(
    private val continuation: Continuation<Location?>
) : OnCanceledListener {
    override fun onCanceled() {
        SKLogger.logError("Last location request was cancelled")
        continuation.resume(null)
    }
}
