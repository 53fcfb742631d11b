/*
 * Runs an Apollo GraphQL query for the current user's legal terms status with the stored auth
 * token, and turns transport failures, GraphQL errors and missing data into FenbenixException
 * values. On failure it updates maintenance mode and clears user data on logout errors. When a
 * token-expired error arrives, it renews the tokens at most once under the shared
 * BaseFenbenixApi.updateTokenMutex, coordinating with parallel requests. It then retries the query
 * once with the new token, applying the same error handling to the retry.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetCurrentUserLegalTermsStatus
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import com.fenbenix.utils.NonFatalLogger

/**
 * Returns the response data or throws a FenbenixException; the call is sent at most twice.
 */
internal suspend fun BaseFenbenixApi.currentUserLegalTermsStatusCall(
    call: ApolloCall<GetCurrentUserLegalTermsStatus.Data>,
): GetCurrentUserLegalTermsStatus.Data {
    // Wait until a token update running in another request has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // This snapshot is compared later to tell whether the token has changed since the call
    // started.
    val startTokens = localUserHelper.getTokens()
    val token = startTokens?.token
    // With no stored token, the call goes out without an Authorization header.
    if (token != null) {
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }
    try {
        call.execute().apply {
            // Suspends briefly after the network call so a cancelled coroutine stops before the
            // result is used.
            yield()
            // Mapping: a network failure caused by an unverified SSL peer becomes
            // SSL_PINNING_ERROR, other network failures become NETWORK_FAIL, HTTP 403 becomes
            // MAINTENANCE_MODE, and anything else becomes API_FAIL.
            exception?.let { exception ->
                throw when {
                    exception is ApolloNetworkException ->
                        if (exception.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                        else FenbenixException.NETWORK_FAIL
                    exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }
            val errors = errors
            if (!errors.isNullOrEmpty()) {
                // GraphQL errors win over any partial data that arrived with them.
                throw FenbenixErrorParser.getFenbenixException(errors)
            }

            val response = this.data ?: throw FenbenixException.API_FAIL

            // Maintenance mode is cleared only after a complete successful response.
            maintenanceModeManager.setMaintenanceMode(false)
            return response
        }
    } catch (e: FenbenixException) {
        maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })

        var shouldTryToRetryCall = false

        // List order matters: a token-expired error turns the retry on, but a later maintenance or
        // logout error turns it off and stops the loop. For example, errors [expired, logout] end
        // with no retry and cleared user data.
        for (error in e.errors) {
            if (error.isMaintenanceModeError()) {
                shouldTryToRetryCall = false
                break
            }

            when {
                error.isLogOutError() -> {
                    val nonFatalError = IllegalStateException(
                        "Logout error has been received while calling ${call.operation.name()}: $error ",
                        e
                    )
                    NonFatalLogger.reporter?.invoke(nonFatalError, emptyMap())

                    localUserHelper.clearUserData(error)
                    shouldTryToRetryCall = false
                    break
                }
                error.isAuthTokenExpiredError() -> {
                    shouldTryToRetryCall = true
                }
            }
        }

        // Recorded even when a retry follows.
        analyticsHelper.recordNonFatal(e)

        if (shouldTryToRetryCall) {
            val currentTokens = localUserHelper.getTokens()

            // A different token means another parallel request has already refreshed it
            if (startTokens?.token == currentTokens?.token) {
                // If tryLock fails, another coroutine is already renewing, so this one only waits
                // for the lock to be released and takes the new token.
                if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
                    // Another request is refreshing the token, wait for it to finish
                    BaseFenbenixApi.updateTokenMutex.withLock { }
                } else if (localUserHelper.getTokens()?.token != startTokens?.token) {
                    // Another request refreshed the token before this one took the lock
                    BaseFenbenixApi.updateTokenMutex.unlock()
                } else {
                    try {
                        // Null tokens leave nothing to renew; LOGGED_OUT propagates to the caller,
                        // and the finally block still releases the lock.
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.recordNonFatal(loggedOut)
                            throw loggedOut
                        }
                        try {
                            // NonCancellable lets the renewal finish even if this caller is
                            // cancelled, so requests waiting on the mutex do not see a
                            // half-finished token update.
                            withContext(NonCancellable) {
                                renewTokens(currentTokens)
                            }
                        } catch (updateError: FenbenixException) {
                            NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError
                            ), emptyMap())
                            // API_FAIL is the fallback reason when the renewal exception carries
                            // no errors.
                            localUserHelper.clearUserData(updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                            analyticsHelper.recordNonFatal(updateError)
                            throw updateError
                        }
                    } finally {
                        // Unlocking in finally keeps other requests from blocking forever when
                        // renewal throws.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
            }

            val existingToken = localUserHelper.getTokens()?.token

            // If no new, non-blank token came from renewal or from another request, the original
            // exception is rethrown without a retry.
            if (existingToken.isNullOrBlank() || existingToken == startTokens?.token) {
                throw e
            }

            // A copy of the call is sent with its header replaced by the refreshed token.
            val newCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", existingToken)))

            try {
                val retryResponse = newCall.execute()
                yield()

                retryResponse.exception?.let { exception ->
                    throw when {
                        exception is ApolloNetworkException ->
                            if (exception.cause is SSLPeerUnverifiedException) FenbenixException.SSL_PINNING_ERROR
                            else FenbenixException.NETWORK_FAIL
                        exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                        else -> FenbenixException.API_FAIL
                    }
                }
                val retryErrors = retryResponse.errors
                if (!retryErrors.isNullOrEmpty()) {
                    throw FenbenixErrorParser.getFenbenixException(retryErrors)
                }

                val response = retryResponse.data ?: throw FenbenixException.API_FAIL

                maintenanceModeManager.setMaintenanceMode(false)
                return response
            } catch (retryError: FenbenixException) {
                // The retry handles only maintenance and logout errors; a second token-expired
                // error is not acted on, so tokens are never renewed twice in one call.
                maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })

                for (error in retryError.errors) {
                    if (error.isMaintenanceModeError()) break

                    if (error.isLogOutError()) {
                        val nonFatalError = IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $error ",
                            retryError
                        )
                        NonFatalLogger.reporter?.invoke(nonFatalError, emptyMap())

                        localUserHelper.clearUserData(error)
                        break
                    }
                }

                analyticsHelper.recordNonFatal(retryError)
                throw retryError
            }
        }
        // Reached when no retry was requested.
        throw e
    }
}
