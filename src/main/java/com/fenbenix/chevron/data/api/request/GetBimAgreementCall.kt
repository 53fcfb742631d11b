/*
 * Runs an Apollo GraphQL call with the stored access token and turns transport failures and
 * GraphQL errors into FenbenixException values. If the error asks for a token refresh, it renews
 * the token and retries the call once. callBimAgreement drives the flow: it waits on the shared
 * BaseFenbenixApi.updateTokenMutex, runs the call, and hands the response to processResponse. On
 * failure it asks handleErrors whether a refresh is needed. The mutex makes concurrent callers
 * take turns, so one caller renews the token and the others reuse the result. handleErrors also
 * switches maintenance mode and may clear user data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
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

suspend fun <T : Operation.Data> callBimAgreement(
    api: BaseFenbenixApi,
    call: ApolloCall<T>,
): T {
    // Wait for a token refresh that may be in progress.
    BaseFenbenixApi.updateTokenMutex.withLock {
    }

    val token = api.localUserHelper.getTokens()

    // When no token is stored, the request is sent without an Authorization header.
    token?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }

    return try {
        val response = call.execute()
        // Checks for cancellation after the network round trip, so a cancelled caller gets a
        // CancellationException instead of the processed result.
        yield()
        processResponse(api, response)
    } catch (e: FenbenixException) {
        val refreshToken = handleErrors(api, call, e)

        api.analyticsHelper.recordNonFatal(e)

        if (refreshToken) {
            // This is the token that was sent with the failed request; comparing it later shows
            // whether another caller has already renewed it.
            val oldToken = token
            val latestToken = api.localUserHelper.getTokens()

            // Only refresh when no other call has already replaced the token.
            if (oldToken?.token == latestToken?.token) {
                // From here every path must release the lock: the branch below unlocks it
                // directly, and the renewal branch unlocks it in the finally block.
                BaseFenbenixApi.updateTokenMutex.lock()
                if (api.localUserHelper.getTokens()?.token != latestToken?.token) {
                    // Another call refreshed the token while this one waited for the lock.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                } else {
                    try {
                        if (latestToken == null) {
                            api.analyticsHelper.recordNonFatal(FenbenixException.LOGGED_OUT)
                            throw FenbenixException.LOGGED_OUT
                        }
                        try {
                            // NonCancellable keeps the renewal running to completion even if the
                            // calling coroutine is cancelled midway.
                            withContext(NonCancellable) {
                                api.renewTokens(latestToken)
                            }
                        } catch (e: FenbenixException) {
                            val reason = " Error code ${e.firstErrorCode}."
                            val updateTokenError = "Update token has failed. Logging out." +
                                reason
                            NonFatalLogger.reporter?.invoke(IllegalStateException(updateTokenError, e), emptyMap())

                            val firstError = e.errors.firstOrNull()
                            // Falls back to API_FAIL when the renewal exception carries no errors.
                            val local = firstError ?: FenbenixError.API_FAIL

                            api.localUserHelper.clearUserData(error = local)
                            api.analyticsHelper.recordNonFatal(e)
                            throw e
                        }
                    } finally {
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                }
            }

            val newToken = api.localUserHelper.getTokens()?.token
            // This limits the function to one retry. Example: token "A" fails as expired and
            // renewal stores "B", so the call retries with "B". If the stored token is still "A"
            // or blank, the original error is rethrown.
            if (newToken.isNullOrBlank() || newToken == token?.token) {
                throw e
            }
            // The retry uses a copy of the call, so the new header is applied only to the copy.
            val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))

            try {
                val response = retryCall.execute()
                yield()
                processResponse(api, response)
            } catch (retryError: FenbenixException) {
                // The refresh flag is ignored here, so a second failure never triggers another
                // renewal. It can still set maintenance mode or log the user out.
                handleErrors(api, call, retryError)
                api.analyticsHelper.recordNonFatal(retryError)
                throw retryError
            }
        } else {
            throw e
        }
    }
}

private fun <T : Operation.Data> processResponse(
        api: BaseFenbenixApi,
        response: ApolloResponse<T>
): T {
    if (response.exception != null) {
        val exception = response.exception
        // The SSL case must be checked first, because it is also an ApolloNetworkException and
        // would otherwise map to NETWORK_FAIL.
        throw when {
            exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> {
                FenbenixException.SSL_PINNING_ERROR
            }
            exception is ApolloNetworkException -> {
                FenbenixException.NETWORK_FAIL
            }
            // Only HTTP 403 means maintenance; every other HTTP status falls through to API_FAIL.
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                FenbenixException.MAINTENANCE_MODE
            }
            else -> {
                FenbenixException.API_FAIL
            }
        }
    }
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data ?: throw FenbenixException.API_FAIL
    // Any successful response clears maintenance mode.
    api.maintenanceModeManager.setMaintenanceMode(false)
    return data
}

/**
 * Updates the maintenance mode state, logs the user out on a logout error and
 * returns whether the token should be refreshed.
 */
private suspend fun handleErrors(api: BaseFenbenixApi, call: ApolloCall<*>, e: FenbenixException): Boolean {
    var refreshToken = false
    // The flag is set from the whole list before the loop, so maintenance mode is recorded even
    // when a logout error comes first.
    api.maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
    e.errors
        .forEach {
            // The first maintenance or logout error ends the scan with false. Example: for
            // [expired, logout] the user data is cleared and no refresh happens.
            when {
                it.isMaintenanceModeError() -> {
                    return false
                }
                it.isLogOutError() -> {
                    val sb = StringBuilder("Logout error has been received while calling ")
                    sb.append(call.operation.name()).append(": ").append(it).append(' ')

                    NonFatalLogger.reporter?.invoke(IllegalStateException(sb.toString(), e), emptyMap())
                    api.localUserHelper.clearUserData(error = it)
                    return@handleErrors false
                }
                it.isAuthTokenExpiredError() -> {
                    refreshToken = true
                }
            }
        }

    return refreshToken
}
