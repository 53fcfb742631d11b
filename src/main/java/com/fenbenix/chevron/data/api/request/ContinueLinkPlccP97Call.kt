/*
 * Sends one ContinueLinkPlccP97 GraphQL request through Apollo with the stored auth token.
 * Transport failures, GraphQL errors and missing data all become a FenbenixException, and each
 * outcome updates the maintenance-mode flag. If the errors report an expired token, and no
 * maintenance or logout error comes first, the tokens are renewed under
 * BaseFenbenixApi.updateTokenMutex so that concurrent calls share one renewal. A copy of the call
 * is then retried once with the new token. It must run in a coroutine, and the mutex is shared
 * through BaseFenbenixApi rather than owned by this instance.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.ContinueLinkPlccP97
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Wraps a prepared Apollo call together with the API object that supplies tokens, maintenance
 * state, analytics and token renewal.
 */
class ContinueLinkPlccP97Call(
    private val api: BaseFenbenixApi,
    private val call: ApolloCall<ContinueLinkPlccP97.Data>
) {

    /**
     * Returns the response data or throws a FenbenixException; at most two requests are sent, and
     * the second only after the token has changed.
     */
    suspend fun execute(): ContinueLinkPlccP97.Data {
        // Waits until a token update running elsewhere has finished.
        BaseFenbenixApi.updateTokenMutex.withLock { }

        // Kept as a snapshot of the tokens this request was sent with; later comparisons against
        // it decide whether a renewal has already happened.
        val tokens = api.localUserHelper.getTokens()


        // With no stored token the request goes out without an Authorization header.
        tokens?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }


        return try {

            // Apollo failures are converted to FenbenixExceptions here so that the catch block below handles them.
            val response = call.execute()
            yield() //  Throws a CancellationException if the coroutine is cancelled.
            // A network exception caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR,
            // other network exceptions become NETWORK_FAIL, HTTP 403 becomes MAINTENANCE_MODE and
            // anything else becomes API_FAIL; the throw lands in the catch below.
            response.exception?.let { e ->
                val apiException = when {
                    e is ApolloNetworkException -> {
                        if (e.cause is SSLPeerUnverifiedException) {
                            FenbenixException.SSL_PINNING_ERROR
                        } else {
                            FenbenixException.NETWORK_FAIL
                        }
                    }

                    (e is ApolloHttpException && e.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> {
                        FenbenixException.MAINTENANCE_MODE
                    }

                    else -> {
                        FenbenixException.API_FAIL
                    }
                }
                throw apiException
            }

            // Any non-empty GraphQL error list fails the call through FenbenixErrorParser, even if
            // data was also returned.
            response.errors?.let { errors ->
                if (errors.isNotEmpty()) {

                    val error = FenbenixErrorParser.getFenbenixException(errors)
                    throw error
                }
            }

            response.data.let { data ->
                if (data == null) {
                    throw FenbenixException.API_FAIL
                }
                // Only a successful response clears maintenance mode.
                api.maintenanceModeManager.setMaintenanceMode(false)
                return data
            }
        } catch (e: FenbenixException) {
            // Maintenance mode is switched on exactly when some error in the list reports it.
            api.maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
            // Set when the call failed because of an expired auth token, so it is retried with a new one.
            var hasExpiredToken = false
            // Errors are scanned in order, and a maintenance or logout error ends the scan and
            // cancels the retry. For example, [expired, logout] gets no retry, while [expired,
            // other] is retried; a logout error is also reported and clears user data.
            for (it in e.errors) {
                if (it.isMaintenanceModeError()) {
                    hasExpiredToken = false
                    break
                } else if (it.isLogOutError()) {
                    val message = "Logout error has been received while calling ${call.operation}: $it ${it.moreDebugInfo}"
                    NonFatalLogger.reporter?.invoke(IllegalStateException(message, e), emptyMap())
                    api.localUserHelper.clearUserData(it)
                    hasExpiredToken = false
                    break
                } else if (it.isAuthTokenExpiredError()) {
                    hasExpiredToken = true
                }
            }

            // Every caught failure is recorded, including ones that go on to be retried.
            api.analyticsHelper.recordNonFatal(e)

            if (!hasExpiredToken) {
                throw e
            }


            val tokensBeforeUpdate = tokens
            val tokensNow = api.localUserHelper.getTokens()

            // If the stored token already differs from the snapshot, another call has renewed it,
            // so this call skips straight to the retry.
            if (tokensBeforeUpdate?.token == tokensNow?.token) {
                // Only the call that gets the lock while the token is unchanged performs the
                // update; the others wait for the lock and then skip it.
                BaseFenbenixApi.updateTokenMutex.lock()
                // Checked again after locking, because the token may have changed while this call
                // waited for the lock.
                if (api.localUserHelper.getTokens()?.token != tokensNow?.token) {
                    // Another call updated the token while this one waited for the lock.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                } else {
                    try {
                        if (tokensNow != null) {
                            try {
                                // NonCancellable lets the renewal run to completion even if this
                                // coroutine is cancelled meanwhile.
                                withContext(NonCancellable) {
                                    api.renewContinueLinkTokens(tokensNow)
                                }
                            } catch (e: FenbenixException) {

                                // A failed renewal logs the user out with its first error, or with
                                // API_FAIL when the list is empty, and rethrows the renewal's
                                // exception instead of the original one.
                                val message = "Update token has failed. Logging out. Error code ${e.firstErrorCode}."
                                NonFatalLogger.reporter?.invoke(IllegalStateException(message, e), emptyMap())
                                api.localUserHelper.clearUserData(e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                                api.analyticsHelper.recordNonFatal(e)
                                throw e
                            }
                        } else {
                            // An expired-token error with no stored tokens at all is reported as
                            // LOGGED_OUT.
                            api.analyticsHelper.recordNonFatal(FenbenixException.LOGGED_OUT)
                            throw FenbenixException.LOGGED_OUT
                        }
                    } finally {
                        // Releases the lock on every path out of the renewal, including thrown
                        // exceptions.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
            }


            // Read again because a renewal may have happened here or in another call.
            val tokensAfterUpdate = api.localUserHelper.getTokens()
            val newToken = tokensAfterUpdate?.token

            // With a blank new token, or the same token the first attempt used, the original
            // exception is rethrown and no retry is made.
            if (newToken.isNullOrBlank() || newToken == tokens?.token) {
                throw e
            }


            // The retry runs on a copy of the call that carries the new token as its Authorization
            // header.
            val secondCallClone = call.copy()

            secondCallClone.httpHeaders(listOf(HttpHeader("Authorization", newToken)))

            try {

                val response = secondCallClone.execute()
                yield() //  Throws a CancellationException if the coroutine is cancelled.
                // Mapped the same way as on the first attempt.
                response.exception?.let { e2 ->
                    val apiException2 = when {
                        e2 is ApolloNetworkException -> {
                            if (e2.cause is SSLPeerUnverifiedException) {
                                FenbenixException.SSL_PINNING_ERROR
                            } else {
                                FenbenixException.NETWORK_FAIL
                            }
                        }

                        (e2 is ApolloHttpException && e2.statusCode == HttpURLConnection.HTTP_FORBIDDEN) -> {
                            FenbenixException.MAINTENANCE_MODE
                        }

                        else -> {
                            FenbenixException.API_FAIL
                        }
                    }
                    throw apiException2
                }

                response.errors?.let { errors ->
                    if (errors.isNotEmpty()) {

                        val error = FenbenixErrorParser.getFenbenixException(errors)
                        throw error
                    }
                }

                response.data.let { data ->
                    if (data == null) {
                        throw FenbenixException.API_FAIL
                    }
                    api.maintenanceModeManager.setMaintenanceMode(false)
                    return data
                }
            } catch (e2: FenbenixException) {

                // Retry failures are handled like the first attempt, except that an expired-token
                // error is not retried again.
                api.maintenanceModeManager.setMaintenanceMode(e2.errors.any { it.isMaintenanceModeError() })
                for (it in e2.errors) {
                    if (it.isMaintenanceModeError()) {
                        break
                    } else if (it.isLogOutError()) {
                        val message = "Logout error has been received while calling ${call.operation}: $it ${it.moreDebugInfo}"
                        NonFatalLogger.reporter?.invoke(IllegalStateException(message, e2), emptyMap())
                        api.localUserHelper.clearUserData(it)
                        break
                    }
                }

                // The retry's exception, not the first attempt's, reaches the caller.
                api.analyticsHelper.recordNonFatal(e2)
                throw e2
            }
        }
    }
}
