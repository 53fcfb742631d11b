/*
 * Fetches config through the view model's auth API, logging failures but rethrowing cancellation
 * so coroutine cancellation still propagates.
 */
package com.fenbenix.chevron.feature.misc

import com.fenbenix.utils.NonFatalLogger
import java.util.concurrent.CancellationException

internal class GetConfigCall(val model: DeepLinkViewModel) {
  suspend operator fun invoke() {
    try {
      model.authApi.getConfig()
    } catch (e: Throwable) {
      if (e is CancellationException) {
        throw e
      }
      NonFatalLogger.log(e)
    }
  }
}
