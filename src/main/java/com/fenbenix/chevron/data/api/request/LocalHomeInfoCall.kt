/*
 * Runs the local home info GraphQL query with the stored authorization token and turns every
 * failure into a FenbenixException, keeping maintenance mode in step with the outcome.
 * callLocalHomeInfo waits on the shared token mutex and sends the call. On an expired-token error
 * it refreshes the tokens under that mutex and retries once with the new token. parseResponse
 * converts each response: transport exceptions first, then GraphQL errors, then missing data.
 * Logout errors clear user data on both the first attempt and the retry.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetLocalHomeInfo
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

internal suspend fun BaseFenbenixApi.callLocalHomeInfo(
    call: ApolloCall<GetLocalHomeInfo.Data>,
): GetLocalHomeInfo.Data {
    // Taking and releasing the lock at once works as a barrier, so a request is never sent while
    // another caller is still writing a refreshed token.
    BaseFenbenixApi.updateTokenMutex.withLock {
        // The mutex can be locked by the updateToken operation to
        // avoid requests when the token is not valid yet.
    }

    // This snapshot is compared with the stored token later to tell whether this caller or another
    // one already refreshed it.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let {
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }
    try {
        return parseResponse(call.execute())
    } catch (e: FenbenixException) {
        with(maintenanceModeManager) {
            // The flag is computed over all errors before the loop, so a maintenance error
            // anywhere in the list turns maintenance mode on.
            val hasMaintenanceMode = e.errors.any(FenbenixError::isMaintenanceModeError)
            setMaintenanceMode(hasMaintenanceMode)

            var shouldTryRefreshTokenForAuthToken = false

            // Scanning stops at the first maintenance or logout error and clears any refresh
            // request set before it; for errors [expired, maintenance] no refresh happens, while
            // [expired, other] still refreshes.
            for (error in e.errors) {
                when {
                    error.isMaintenanceModeError() -> {
                        shouldTryRefreshTokenForAuthToken = false
                        break
                    }

                    error.isLogOutError() -> {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Logout error has been received while calling ${call.operation}: $error ",
                                e
                            ), emptyMap())
                        localUserHelper.clearUserData(error = error)
                        shouldTryRefreshTokenForAuthToken = false
                        break
                    }

                    error.isAuthTokenExpiredError() -> {
                        shouldTryRefreshTokenForAuthToken = true
                    }
                }
            }

            analyticsHelper.recordNonFatal(e)

            if (shouldTryRefreshTokenForAuthToken) {
                // Here we try to update the token
                val newToken: TokensPair? = localUserHelper.getTokens()

                // The stored token still matches the one this request used, so no one has
                // refreshed it yet and this caller competes to do so.
                if (tokens?.token == newToken?.token) {
                    // Only the caller that gets the lock while the token is unchanged runs the
                    // refresh; the rest wait on the lock and then read whatever token it stored.
                    BaseFenbenixApi.updateTokenMutex.lock()
                    // Checked again after acquiring the lock, because a caller that held it before
                    // may have stored a new token during the wait.
                    if (localUserHelper.getTokens()?.token == newToken?.token) {
                        try {
                            // Missing tokens mean the user is already logged out, so the
                            // LOGGED_OUT exception is recorded and thrown instead of attempting a
                            // refresh.
                            if (newToken == null) FenbenixException.LOGGED_OUT.let { outValue ->
                                analyticsHelper.recordNonFatal(outValue)
                                throw outValue
                            }

                            try {
                                // Run this in the no cancellation scope as we don't want to cancel it
                                // if the current coroutine is cancelled
                                withContext(NonCancellable) {
                                    renewTokens(newToken)
                                }
                            } catch (updateError: FenbenixException) {
                                NonFatalLogger.reporter?.invoke(IllegalStateException(
                                        "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                        updateError
                                    ), emptyMap())
                                // A failed refresh logs the user out, using API_FAIL as the reason
                                // when the update exception carries no errors.
                                localUserHelper.clearUserData(
                                    error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                                )
                                analyticsHelper.recordNonFatal(updateError)
                                throw updateError
                            }
                        } finally {
                            // Unlocking in finally releases the mutex on every exit, including the
                            // LOGGED_OUT and update-error throws, so waiting callers and later
                            // requests are not blocked forever.
                            BaseFenbenixApi.updateTokenMutex.unlock()
                        }
                    } else {
                        // Another caller updated the token while this one waited for the lock
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }

                // With no token left, for example after a failed refresh cleared user data
                // elsewhere, the original error is rethrown.
                val token = localUserHelper.getTokens()?.token ?: throw e

                // A retry is only worth making with a different, non-blank token; an unchanged
                // token would just repeat the same failure.
                if (token.isBlank() || token == tokens?.token) {
                    throw e
                }

                // try again with a new token
                try {
                    // Only one retry is made, on a copy of the call carrying the refreshed header;
                    // an expired-token error from it is not refreshed again.
                    val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", token)))
                    // parse the response and return if successful or throw an exception to report it
                    return parseResponse(retryCall.execute())
                } catch (retryError: FenbenixException) {
                    // Retry errors get the same maintenance and logout handling as the first
                    // attempt, but without any token refresh.
                    setMaintenanceMode(retryError.errors.any(FenbenixError::isMaintenanceModeError))
                    for (error in retryError.errors) {
                        if (error.isMaintenanceModeError()) {
                            break
                        }
                        if (error.isLogOutError()) {
                            NonFatalLogger.reporter?.invoke(IllegalStateException(
                                    "Logout error has been received while calling ${call.operation}: $error ",
                                    retryError
                                ), emptyMap())
                            localUserHelper.clearUserData(error = error)
                            break
                        }
                    }
                    analyticsHelper.recordNonFatal(retryError)
                    throw retryError
                }
            }
            // Reached for maintenance, logout and unrelated errors, and when the refresh path
            // falls through without returning.
            throw e
        }
    }
}

private suspend inline fun BaseFenbenixApi.parseResponse(
    response: ApolloResponse<GetLocalHomeInfo.Data>
): GetLocalHomeInfo.Data {
    // Let other coroutines run and honour cancellation before the response is handled
    yield()
    // Transport failures are mapped before GraphQL errors are checked, so a network or pinning
    // failure never reaches FenbenixErrorParser.
    response.exception?.let { exception ->
        throw when {
            exception is ApolloNetworkException -> {
                // A peer-verification failure under the network exception is reported as
                // certificate pinning instead of a general network failure.
                if (exception.cause is SSLPeerUnverifiedException)
                    FenbenixException.SSL_PINNING_ERROR
                else
                    FenbenixException.NETWORK_FAIL
            }
            // HTTP 403 from the server is treated as maintenance mode.
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    // A response with neither errors nor data is still a failure.
    val data = response.data ?: throw FenbenixException.API_FAIL
    // Maintenance mode is cleared only here, after a fully successful response.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
