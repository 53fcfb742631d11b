/*
 * Runs an Apollo GraphQL call with the stored auth token and turns the response into data or a
 * FenbenixException. When the errors include an expired token, it renews the tokens once and
 * retries. callApi sends the request, passes the response to handleResponse, checks the errors for
 * maintenance mode, logout and token expiry, and records failures with analyticsHelper. A mutex
 * shared on BaseFenbenixApi serialises renewal: each call waits on it before reading tokens, and
 * only a call whose sent token still matches the stored one renews. The retry uses a copy of the
 * call with the new Authorization header, and a failed retry is thrown without another renewal.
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
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

suspend inline fun <D : Operation.Data> BaseFenbenixApi.callApi(call: ApolloCall<D>): D = coroutineScope {
    // wait until a token update started by another call has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // This snapshot is kept so that later steps can tell whether the token changed since this
    // request was sent.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let {
        call.httpHeaders(listOf(
            HttpHeader("Authorization", it),
        ))
    }

    val error: FenbenixException
    try {
        val apolloResponse = call.execute()
        // yield lets a cancellation of the caller take effect after the network call returns and
        // before the response is handled.
        yield()

        return@coroutineScope handleResponse(apolloResponse)
    } catch (fenbenixException: FenbenixException) {
        error = fenbenixException
    }

    // If no error is a maintenance error, this also switches maintenance mode off.
    val isMaintenanceMode = error.errors.any {
        it.isMaintenanceModeError()
    }
    maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)

    var isAuthTokenExpired = false
    // A maintenance or logout error ends the scan and cancels any expiry seen before it. For
    // example, errors [expired, logout] clear the user data and skip renewal.
    for (fenbenixError in error.errors) {
        if (fenbenixError.isMaintenanceModeError()) {
            isAuthTokenExpired = false
            break
        }
        if (fenbenixError.isLogOutError()) {
            val exception = IllegalStateException(
                "Logout error has been received while calling ${call.operation}: " +
                        "$fenbenixError ",
                error,
            )
            NonFatalLogger.reporter?.invoke(exception, emptyMap())
            localUserHelper.clearUserData(errorReason = fenbenixError)
            isAuthTokenExpired = false
            break
        }
        if (fenbenixError.isAuthTokenExpiredError()) {
            isAuthTokenExpired = true
        }
    }

    analyticsHelper.recordNonFatal(error)

    if (!isAuthTokenExpired) {
        throw error
    }

    val currentTokens = localUserHelper.getTokens()
    // only refresh when no other call has already replaced the token
    if (tokens?.token == currentTokens?.token) {
        // The lock is taken by hand because whether to release it early depends on the check
        // below.
        BaseFenbenixApi.updateTokenMutex.lock()
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            // another call updated the token while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // Null tokens mean no user is stored, so there is nothing to renew and LOGGED_OUT
                // is thrown.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // Under NonCancellable, a renewal that has started is not interrupted if the
                    // caller is cancelled.
                    withContext(NonCancellable) {
                        renewTokens(currentTokens)
                    }
                } catch (updateError: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                            updateError,
                        ), emptyMap())
                    // If the renewal failure carries no errors, API_FAIL is used as the reason.
                    localUserHelper.clearUserData(
                        errorReason = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                    )
                    analyticsHelper.recordNonFatal(updateError)
                    throw updateError
                }
            } finally {
                // This unlocks on every path through the try, including each throw.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // The retry goes ahead only with a non-blank token that differs from the first one sent. If
    // renewal left the same token, the original error is thrown.
    if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
        throw error
    }

    // The original call keeps its old header; only the copy gets the new token.
    val retryCall = call.copy()
    retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
    try {
        val retryResponse = retryCall.execute()
        yield()

        return@coroutineScope handleResponse(retryResponse)
    } catch (retryError: FenbenixException) {
        maintenanceModeManager.setMaintenanceMode(
            retryError.errors.any { it.isMaintenanceModeError() }
        )

        // The same scan as before but with no expiry check, so each callApi renews tokens at most
        // once.
        for (fenbenixError in retryError.errors) {
            if (fenbenixError.isMaintenanceModeError()) {
                break
            }
            if (fenbenixError.isLogOutError()) {
                val exception = IllegalStateException(
                    "Logout error has been received while calling ${call.operation}: " +
                            "$fenbenixError ",
                    retryError,
                )
                NonFatalLogger.reporter?.invoke(exception, emptyMap())
                localUserHelper.clearUserData(errorReason = fenbenixError)
                break
            }
        }

        analyticsHelper.recordNonFatal(retryError)

        throw retryError
    }
}

/**
 * PublishedApi is needed because the public inline callApi calls this internal function.
 */
@PublishedApi
internal inline fun <D : Operation.Data> BaseFenbenixApi.handleResponse(response: ApolloResponse<D>): D {
    val exception = response.exception
    if (exception != null) {
        // Transport failures are mapped as follows: an unverified SSL peer gives
        // SSL_PINNING_ERROR, any other network failure gives NETWORK_FAIL, HTTP 403 gives
        // MAINTENANCE_MODE, and anything else gives API_FAIL.
        throw if (exception is ApolloNetworkException) {
            if (exception.cause is SSLPeerUnverifiedException) {
                FenbenixException.SSL_PINNING_ERROR
            } else {
                FenbenixException.NETWORK_FAIL
            }
        } else if (exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            FenbenixException.MAINTENANCE_MODE
        } else {
            FenbenixException.API_FAIL
        }
    }

    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    // A response with no exception, no errors and null data is treated as API_FAIL.
    val data = response.data ?: throw FenbenixException.API_FAIL

    // Only a fully successful response reaches here, so it clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
