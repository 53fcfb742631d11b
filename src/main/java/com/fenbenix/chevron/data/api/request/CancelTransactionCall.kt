/*
 * Runs a CancelTransaction GraphQL call with the stored auth token and turns transport, HTTP and
 * GraphQL failures into FenbenixException. When the errors report an expired token, it can refresh
 * the tokens and retry. The shared updateTokenMutex on BaseFenbenixApi makes calls take turns at
 * refreshing. Each call waits out any refresh already in progress and snapshots its token. After
 * an expiry error it refreshes only if no other call has changed that token in the meantime.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.CancelTransaction
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Runs the call, maps failures to FenbenixException, and on an expired token refreshes the tokens at
 * most once and retries with the new one.
 */
suspend fun BaseFenbenixApi.cancelTransactionCall(
    call: ApolloCall<CancelTransaction.Data>
): CancelTransaction.Data {

    // Used by both the first attempt and the retry. It checks the transport exception first, then
    // GraphQL errors, then missing data, so a response carrying both an exception and errors is
    // mapped by its exception.
    fun processResponse(
        response: ApolloResponse<CancelTransaction.Data>
    ): CancelTransaction.Data {
        response.exception?.let { error ->
            val fenbenixException = when (error) {
                is ApolloNetworkException -> {
                    val cause = error.cause
                    // An unverified SSL peer maps to SSL_PINNING_ERROR, and any other network
                    // cause maps to NETWORK_FAIL.
                    if (cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else {
                        FenbenixException.NETWORK_FAIL
                    }
                }
                is ApolloHttpException -> {
                    // A 403 is treated as maintenance mode, while any other status, such as 500,
                    // becomes API_FAIL.
                    if(error.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                        FenbenixException.MAINTENANCE_MODE
                    } else {
                        FenbenixException.API_FAIL
                    }
                }
                else -> FenbenixException.API_FAIL
            }

            throw fenbenixException
        }

        val errors = response.errors

        if (!errors.isNullOrEmpty()) {
            // GraphQL errors win over any data in the same response, so partial data is discarded.
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        val data = response.data ?: throw FenbenixException.API_FAIL

        // Maintenance mode is cleared only here, after a response that had data and no errors.
        maintenanceModeManager.setMaintenanceMode(false)

        return data
    }

    // Waits for a token update in progress to finish
    BaseFenbenixApi.updateTokenMutex.withLock {
        val brand = currentBrand
    }

    // This token is the snapshot later compared against storage to tell whether a refresh
    // happened. No Authorization header is set when there is no token.
    val tokens = localUserHelper.getTokens().also {
        it?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }
    }

    // Keeps the first failure so it can be rethrown if no new usable token appears.
    var cause: Throwable

    try {
        // Only FenbenixException is caught here, so any other exception propagates unchanged.
        val response = call.execute()
        yield()
        return processResponse(response)
    } catch (exception: FenbenixException) {
        var isUpdateTokenError = false

        // The flag is set to true if any error is a maintenance error and false otherwise.
        maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })

        // Scan order matters because a maintenance or logout error stops the loop and cancels an
        // earlier expiry match. For example, the errors [expired, logout] clear user data and
        // rethrow without a refresh.
        for (error in exception.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    isUpdateTokenError = false
                    break
                }

                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation}: $error",
                            exception
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    isUpdateTokenError = false
                    break
                }

                error.isAuthTokenExpiredError() -> {
                    isUpdateTokenError = true
                }
            }
        }

        cause = exception

        analyticsHelper.recordNonFatal(exception)

        if (!isUpdateTokenError) {
            throw exception
        }
    }


    val newTokens = localUserHelper.getTokens()

    // Equal tokens mean nobody refreshed since the snapshot. Different tokens mean a refresh
    // already happened, so the code skips straight to the retry.
    if (tokens?.token == newTokens?.token) {

        BaseFenbenixApi.updateTokenMutex.lock()
        // The token is rechecked under the lock because another call may have finished a refresh
        // while this one was waiting.
        if (localUserHelper.getTokens()?.token != newTokens?.token) {
            // Another call updated the token while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                if (newTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }

                try {
                    // NonCancellable keeps a cancelled caller from aborting a renewal that other
                    // calls are waiting on.
                    withContext(NonCancellable) {
                        renewTokens(newTokens)
                    }
                } catch (exception: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException("Update token has failed. Logging out. Error code ${exception.firstErrorCode}.", exception), emptyMap())

                    // Falls back to API_FAIL when the exception has no errors, so clearUserData
                    // always receives an error.
                    val errorCode = exception.errors.firstOrNull() ?: FenbenixError.API_FAIL

                    localUserHelper.clearUserData(errorCode)

                    analyticsHelper.recordNonFatal(exception)

                    throw exception
                }
            } finally {
                // The lock is released on every path, including the LOGGED_OUT throw.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token

    // When the refresh gave no token or the same token, the original failure is rethrown instead
    // of retrying with unchanged credentials.
    if (newToken.isNullOrBlank() || newToken == tokens?.token) {
        throw cause
    }

    // Builds the retry from a copy of the call and attaches the refreshed token.
    val retryCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))

    try {
        val response = retryCall.execute()
        yield()
        return processResponse(response)
    } catch (exception: FenbenixException) {
        // Handled like the first attempt, except that an expired-token error is not checked again
        // here, so it is simply rethrown.
        maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })

        for (error in exception.errors) {
            when {
                error.isMaintenanceModeError() -> break

                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation}: $error",
                            exception
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    break
                }
            }
        }

        analyticsHelper.recordNonFatal(exception)

        throw exception
    }
}
