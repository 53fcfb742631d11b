/*
 * Runs an Apollo GraphQL call with the stored auth token, turns failed responses into a
 * FenbenixException, and on an expired-token error renews the tokens and retries once. callApi
 * sends the request and passes the response to handleResponse. On failure, callApi reads the error
 * list to decide whether to rethrow, clear the user data, or renew. The shared updateTokenMutex
 * serializes renewal: every call first waits on it, and only a caller whose sent token still
 * matches the stored one renews, while the others retry with the new token. The maintenance-mode
 * flag is cleared on each success and recomputed from each FenbenixException.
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
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Returns the operation data or throws a FenbenixException, with at most one retry, and only after
 * a token renewal that produced a different, non-blank token.
 */
internal suspend fun <D : Operation.Data> BaseFenbenixApi.callApi(
    call: ApolloCall<D>
): D {
    // Wait until a token update running elsewhere has finished before sending the request.
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // Kept so the code can later tell whether another caller has replaced the token since this
    // request was sent.
    val initialTokens: TokensPair? = localUserHelper.getTokens()
    initialTokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }

    return try {
        call.execute().let {
            // Throws CancellationException here if the coroutine was cancelled while the request
            // ran, so a cancelled caller does not handle the response.
            yield()
            handleResponse(it)
        }
    } catch (error: FenbenixException) {
        // Set to true if any error is a maintenance error, and cleared otherwise.
        maintenanceModeManager.setMaintenanceMode(error.errors.any { it.isMaintenanceModeError() })
        // A later maintenance or logout error cancels a retry requested by an expired token.
        var shouldRetryAfterError = false
        // Errors are read in list order. For example, [expired, other] leads to a retry, while
        // [expired, logout] clears the user data and rethrows.
        for (error2 in error.errors) {
            if (error2.isMaintenanceModeError()) {
                shouldRetryAfterError = false
                break
            }
            if (error2.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                        "Logout error has been received " +
                                "while calling ${call.operation.javaClass.simpleName}: $error2",
                        error
                    ), emptyMap())
                localUserHelper.clearUserData(error = error2)
                shouldRetryAfterError = false
                break
            }
            if (error2.isAuthTokenExpiredError()) {
                shouldRetryAfterError = true
            }
        }
        // Recorded even when a retry follows.
        analyticsHelper.recordNonFatal(error)
        if (shouldRetryAfterError.not()) {
            throw error
        }

        val currentTokens = localUserHelper.getTokens()
        // Only update the token if nobody has replaced it since the request was sent.
        if (initialTokens?.token == currentTokens?.token) {
            // Held across the recheck and the renewal, so only one caller renews a given token.
            BaseFenbenixApi.updateTokenMutex.lock()
            if (localUserHelper.getTokens()?.token != currentTokens?.token) {
                // Another call updated the token while this one waited for the lock.
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    // Reached only when both the sent and the stored token are null. The finally
                    // block still releases the lock.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // Runs as NonCancellable so a cancelled caller cannot interrupt the
                        // renewal partway.
                        withContext(NonCancellable) { renewTokens(currentTokens) }
                    } catch (updateError: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                                updateError
                            ), emptyMap())
                        // Falls back to API_FAIL when the renewal error carries no errors.
                        localUserHelper.clearUserData(
                            error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        analyticsHelper.recordNonFatal(updateError)
                        throw updateError
                    }
                } finally {
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        val newTokens = localUserHelper.getTokens()
        val newToken = newTokens?.token

        // Rethrows the original error if the renewal left no token or the same token as before.
        if (newToken.isNullOrBlank() ||
            newToken == initialTokens?.token
        ) {
            throw error
        }

        // Copies the call so the retry gets only the new Authorization header.
        val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))

        try {
            retryCall.execute().let {
                yield()
                handleResponse(it)
            }
        } catch (error2: FenbenixException) {
            // Handles a retry failure like the first failure, except that it never renews again
            // and always rethrows.
            maintenanceModeManager.setMaintenanceMode(error2.errors.any { it.isMaintenanceModeError() })
            for (error3 in error2.errors) {
                if (error3.isMaintenanceModeError()) {
                    break
                }
                if (error3.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received " +
                                    "while calling ${call.operation.javaClass.simpleName}: $error3",
                            error2
                        ), emptyMap())
                    localUserHelper.clearUserData(error = error3)
                    break
                }
            }
            analyticsHelper.recordNonFatal(error2)
            throw error2
        }
    }
}

/**
 * Precedence is transport exception first, then GraphQL errors, then missing data. Only a response
 * with data and no errors counts as success.
 */
private fun <D : Operation.Data> BaseFenbenixApi.handleResponse(response: ApolloResponse<D>): D {
    val exception = response.exception
    val errors = response.errors
    val data = response.data
    return when {
        exception != null -> {
            throw when (exception) {
                is ApolloNetworkException -> {
                    val cause = exception.cause
                    // A peer-verification failure is reported separately from other network
                    // failures.
                    if (cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else {
                        FenbenixException.NETWORK_FAIL
                    }
                }
                is ApolloHttpException -> {
                    // An HTTP 403 is mapped to maintenance mode, and any other status to API_FAIL.
                    if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        FenbenixException.MAINTENANCE_MODE
                    } else {
                        FenbenixException.API_FAIL
                    }
                }
                else -> FenbenixException.API_FAIL
            }
        }
        !errors.isNullOrEmpty() -> throw FenbenixErrorParser.getFenbenixException(errors)
        data == null -> throw FenbenixException.API_FAIL
        else -> data.also { maintenanceModeManager.setMaintenanceMode(isInMaintenanceMode = false) }
    }
}
