/*
 * Routes the add-card action by card type: PLCC cards start PLCC linking and other cards start
 * ordinary linking, each through launchMain. Exceptions other than cancellation are logged as
 * non-fatal and end in an unknown-error message.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import com.fenbenix.chevron.model.toPayMethodType
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.readCallOrigin
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun AddCreditCardViewModel.proceed(scope: CoroutineScope) {
    try {
        if (state.value.flow.cardType.toPayMethodType().isPlcc) {
            // With no current user or no backendUserId, nothing is launched and no error is shown.
            localUserHelper.objectBox.getCurrentUserEncrypted()?.backendUserId?.let { backendUserId ->
                launchMain {
                    addPlccCard(retryOnInAuthError = true, backendUserId)
                }
            }
        } else {
            launchMain {
                addCreditCard(retryOnInAuthError = true)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels instead of showing an error.
        if (e is CancellationException) throw e
        val extras = emptyMap<String, String>()
        val stackTrace = StringWriter()
        val printWriter = PrintWriter(stackTrace)
        e.printStackTrace(printWriter)
        printWriter.flush()
        stackTrace.toString()
        readCallOrigin(scope.coroutineContext)
        NonFatalLogger.logger?.invoke(e, extras)
        showUnknownError()
    }
}
