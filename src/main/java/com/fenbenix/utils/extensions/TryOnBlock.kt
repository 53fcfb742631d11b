package com.fenbenix.utils.extensions

import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Runs the block on the IO scope; cancellation is rethrown, any other failure is handed on.
fun tryOn(
  doOnTry: suspend CoroutineScope.() -> Unit,
): Job = launchInIoScope {

  try {
    doOnTry()
  } catch (throwable: Throwable) {
    // Cancellation is rethrown so the Job ends as cancelled instead of reporting it as a failure.
    if (throwable is CancellationException) throw throwable
    NonFatalLogger.report(throwable)

  }
}
