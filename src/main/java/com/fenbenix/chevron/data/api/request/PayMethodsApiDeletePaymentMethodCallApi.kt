/*
 * Runs a DeletePaymentMethod GraphQL call with the stored auth token and converts Apollo failures
 * and GraphQL errors into FenbenixException through parseResponse. On an expired-token error it
 * renews the tokens under the shared updateTokenMutex, so one caller refreshes while others wait,
 * and then retries once with the new token. Each failed attempt updates maintenance mode from its
 * errors, clears user data on a logout error, and records the exception as non-fatal before
 * rethrowing it. Callers must not already hold updateTokenMutex, because the first step locks it.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.DeletePaymentMethod
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

suspend fun BaseFenbenixApi.deletePaymentMethodCallApi(call: ApolloCall<DeletePaymentMethod.Data>): DeletePaymentMethod.Data {
    // Waits until a token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // This snapshot is compared later with the stored tokens to tell whether another call has
    // already replaced the token.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let {
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }

    return try {
        val apiResponse = call.execute()
        // A cancelled coroutine throws CancellationException here instead of parsing the response.
        yield()
        parseResponse(apiResponse)
    } catch (exception: FenbenixException) {
        // The flag becomes true only when some error is a maintenance error, and a response
        // without one clears it.
        maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })
        var shouldUpdateToken = false
        // A maintenance or logout error stops the loop and cancels any refresh requested earlier,
        // so errors [expired, logout] clear user data and rethrow without a refresh.
        for (error in exception.errors) {
            if (error.isMaintenanceModeError()) {
                shouldUpdateToken = false
                break
            }
            if (error.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(
                    IllegalStateException(
                        "Logout error has been received while calling ${call.operation.name()}: $error ",
                        exception
                    ),
                    emptyMap()
                )
                localUserHelper.clearUserData(error)
                shouldUpdateToken = false
                break
            }
            if (error.isAuthTokenExpiredError()) {
                shouldUpdateToken = true
            }
        }
        analyticsHelper.recordNonFatal(exception)
        if (!shouldUpdateToken) {
            throw exception
        }

        val currentTokens = localUserHelper.getTokens()
        // Only refresh when no other call has replaced the token in the meantime
        if (tokens?.token == currentTokens?.token) {
            val mutex = BaseFenbenixApi.updateTokenMutex
            // tryLock returns false while another coroutine holds the lock, so this call waits and
            // reuses that refresh instead of renewing the token a second time.
            if (!mutex.tryLock()) {
                // Another call is updating the token, wait for it to finish
                mutex.withLock { }
            } else {
                try {
                    // Reaching here with no stored tokens means there is no session to renew.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable lets the renewal finish even if the caller is cancelled,
                        // which keeps the stored tokens from being left half-updated.
                        withContext(NonCancellable) {
                            renewTokens(currentTokens)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(
                            IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException
                            ),
                            emptyMap()
                        )
                        // API_FAIL stands in when the update exception carries no errors.
                        localUserHelper.clearUserData(updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Unlocking in finally means a failed renewal does not keep the mutex held,
                    // which would block every later call at its first line.
                    mutex.unlock()
                }
            }
        }

        val newToken = localUserHelper.getTokens()?.token
        // A retry happens only with a non-blank token that differs from the one the failed request
        // used; otherwise the original exception is rethrown.
        if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
            throw exception
        }

        // Repeat the request with the updated token
        try {
            // The retry sends a copy of the call carrying the new Authorization header.
            val retryCall = call.copy()
            retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            val retryResponse = retryCall.execute()
            yield()
            parseResponse(retryResponse)
        } catch (retryException: FenbenixException) {
            maintenanceModeManager.setMaintenanceMode(retryException.errors.any { it.isMaintenanceModeError() })
            // A failed retry triggers no further refresh, so each call makes at most two requests.
            for (error in retryException.errors) {
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $error ",
                            retryException
                        ),
                        emptyMap()
                    )
                    localUserHelper.clearUserData(error)
                    break
                }
            }
            analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    }
}

/**
 * Returns the response data or throws a FenbenixException chosen from the transport exception, the
 * GraphQL errors or missing data, in that order.
 */
private fun BaseFenbenixApi.parseResponse(apiResponse: ApolloResponse<DeletePaymentMethod.Data>): DeletePaymentMethod.Data {
    val responseException = apiResponse.exception
    if (responseException != null) {
        throw when (responseException) {
            is ApolloNetworkException -> {
                // An unverified SSL peer is reported as SSL_PINNING_ERROR instead of a general
                // network failure.
                if (responseException.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else FenbenixException.NETWORK_FAIL
            }

            is ApolloHttpException -> {
                // HTTP 403 is treated as maintenance mode, and every other HTTP status as
                // API_FAIL.
                if (responseException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else FenbenixException.API_FAIL
            }

            else -> FenbenixException.API_FAIL
        }
    }

    val errors = apiResponse.errors
    if (!errors.isNullOrEmpty()) {
        // GraphQL errors cause a throw even if data is also present.
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = apiResponse.data ?: throw FenbenixException.API_FAIL
    // A successful response clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
