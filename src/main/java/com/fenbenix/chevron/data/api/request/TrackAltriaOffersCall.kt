/*
 * Runs the offer-interactions GraphQL call on the IO dispatcher with the stored token in the
 * Authorization header. It turns transport failures, GraphQL errors and missing data into
 * FenbenixException values, which then drive the maintenance-mode flag, non-fatal reporting and
 * clearing of user data. The shared updateTokenMutex on BaseFenbenixApi coordinates renewal: a
 * call first waits while a renewal holds it, and on an expired-token error only the call that
 * still sees the old token renews it under the lock. Once the stored token has changed, the call
 * retries once with a copy of itself carrying the new header.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.TrackAltriaOffersInteractions
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException
import com.fenbenix.core.base.DispatchersHolder

/**
 * Runs the call with the stored token and maps failures to FenbenixException. On an expired-token
 * error it refreshes the token once and retries once; a failed retry is final.
 */
internal suspend inline fun BaseFenbenixApi.trackAltriaOffersCall(
    apolloCall: ApolloCall<TrackAltriaOffersInteractions.Data>
): TrackAltriaOffersInteractions.Data {
    return withContext(DispatchersHolder.ioScheduler) {
        // Waits until a token update in progress has finished
        BaseFenbenixApi.updateTokenMutex.withLock { }
        // The token may have got refreshed while waiting. Therefore resetting it.
        val tokens = localUserHelper.getTokens()
        // The token sent here is kept in tokens so that later checks can tell whether another call
        // has renewed it since.
        val token = tokens?.token
        // With no stored token, the request goes out with no Authorization header.
        if (token != null) {
            apolloCall.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }

        // Captured once so that the logout messages in both the first and the retry failure paths
        // can name the operation.
        val operationName = apolloCall.operation.name()
        try {
            val response = apolloCall.execute()
            // If the coroutine was cancelled during the request, yield throws
            // CancellationException here, before the response is used.
            yield()
            val exception = response.exception
            if (exception != null) {
                // For example, a network failure caused by SSLPeerUnverifiedException becomes
                // SSL_PINNING_ERROR, HTTP 403 becomes MAINTENANCE_MODE and HTTP 500 becomes
                // API_FAIL. These throws are caught by the FenbenixException handler below.
                throw when (exception) {
                    is ApolloNetworkException -> {
                        if (exception.cause is SSLPeerUnverifiedException) {
                            FenbenixException.SSL_PINNING_ERROR
                        } else {
                            FenbenixException.NETWORK_FAIL
                        }
                    }

                    is ApolloHttpException -> {
                        if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            FenbenixException.MAINTENANCE_MODE
                        } else {
                            FenbenixException.API_FAIL
                        }
                    }

                    else -> FenbenixException.API_FAIL
                }
            }
            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                // Any GraphQL error fails the call, even when partial data came back.
                throw FenbenixErrorParser.getFenbenixException(errors)
            }

            val data = response.data ?: throw FenbenixException.API_FAIL
            // A successful response switches maintenance mode off.
            maintenanceModeManager.setMaintenanceMode(false)
            return@withContext data
        } catch (exc: FenbenixException) {
            var shouldUpdateToken = false
            // The flag is set false when no error is a maintenance error, so any other failure
            // also switches maintenance mode off.
            maintenanceModeManager.setMaintenanceMode(exc.errors.any { it.isMaintenanceModeError() })
            // A maintenance or logout error stops the scan and blocks renewal. An expired-token
            // error only sets the flag, so a later error can still cancel it: for errors [expired,
            // logout], user data is cleared and nothing is renewed.
            for (error in exc.errors) {
                if (error.isMaintenanceModeError()) {
                    shouldUpdateToken = false
                    break
                } else if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling $operationName: $error ",
                            exc
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    shouldUpdateToken = false
                    break
                } else if (error.isAuthTokenExpiredError()) {
                    shouldUpdateToken = true
                }
            }
            analyticsHelper.recordNonFatal(exc)
            if (!shouldUpdateToken) {
                throw exc
            }

            // Updates the token only if no other call has done it already
            val currentTokens = localUserHelper.getTokens()
            // When the stored token already differs from the one sent, another call has renewed
            // it, and this call goes straight to the retry.
            if (tokens?.token == currentTokens?.token) {
                // Only the caller that gets the lock while the token is unchanged refreshes. The
                // others wait on the mutex, so one expiry triggers a single update.
                BaseFenbenixApi.updateTokenMutex.lock()
                // Checked again after taking the lock, because another caller may have renewed the
                // token while this one was waiting.
                if (localUserHelper.getTokens()?.token == currentTokens?.token) {
                    try {
                        // currentTokens is null only when no tokens are stored. Since the token
                        // matched, none was sent either, so the caller is treated as logged out,
                        // and the finally block releases the lock.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.recordNonFatal(loggedOut)
                            throw loggedOut
                        }
                        try {
                            // NonCancellable lets renewal finish even if the caller is cancelled,
                            // so the stored token is not left half-updated while the lock is held.
                            withContext(NonCancellable) {
                                renewTokens(currentTokens)
                            }
                        } catch (updateExc: FenbenixException) {
                            NonFatalLogger.reporter?.invoke(IllegalStateException(
                                    "Update token has failed. Logging out. Error code ${updateExc.firstErrorCode}.",
                                    updateExc
                                ), emptyMap())
                            // When the renewal exception carries no errors, API_FAIL is used as
                            // the reason for clearing user data.
                            localUserHelper.clearUserData(updateExc.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                            analyticsHelper.recordNonFatal(updateExc)
                            throw updateExc
                        }
                    } finally {
                        // Releases the lock after a successful renewal and after either throw
                        // above, so waiting calls are not left blocked.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                } else {
                    // Another call updated the token while this one waited for the lock
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }

            val newToken = localUserHelper.getTokens()?.token
            // A retry needs a non-blank token that differs from the one sent. For example, if
            // renewal stored the same token again, the original error is rethrown.
            if (newToken.isNullOrBlank() || newToken == tokens?.token) {
                throw exc
            }

            // Retries the call with the updated token
            try {
                // The retry runs a fresh copy of the call with the renewed token as its header.
                val retryCall = apolloCall.copy()
                retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                val response = retryCall.execute()
                yield()
                val exception = response.exception
                if (exception != null) {
                    throw when (exception) {
                        is ApolloNetworkException -> {
                            if (exception.cause is SSLPeerUnverifiedException) {
                                FenbenixException.SSL_PINNING_ERROR
                            } else {
                                FenbenixException.NETWORK_FAIL
                            }
                        }

                        is ApolloHttpException -> {
                            if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                                FenbenixException.MAINTENANCE_MODE
                            } else {
                                FenbenixException.API_FAIL
                            }
                        }

                        else -> FenbenixException.API_FAIL
                    }
                }
                val errors = response.errors
                if (!errors.isNullOrEmpty()) {
                    throw FenbenixErrorParser.getFenbenixException(errors)
                }

                val data = response.data ?: throw FenbenixException.API_FAIL
                maintenanceModeManager.setMaintenanceMode(false)
                return@withContext data
            } catch (retryExc: FenbenixException) {
                // A retry failure is handled like the first failure, except that an expired-token
                // error triggers no further renewal, so the call is tried at most twice.
                maintenanceModeManager.setMaintenanceMode(retryExc.errors.any { it.isMaintenanceModeError() })
                for (error in retryExc.errors) {
                    if (error.isMaintenanceModeError()) {
                        break
                    } else if (error.isLogOutError()) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Logout error has been received while calling $operationName: $error ",
                                retryExc
                            ), emptyMap())
                        localUserHelper.clearUserData(error)
                        break
                    }
                }
                analyticsHelper.recordNonFatal(retryExc)
                throw retryExc
            }
        }
    }
}
