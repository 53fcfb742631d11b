/*
 * Runs a GetWheelGameAward Apollo call with the stored auth token, maps transport failures and
 * GraphQL errors to FenbenixException, and sets the maintenance mode flag from the outcome. If the
 * failure holds an auth-token-expired error that no maintenance or logout error precedes, the
 * tokens are renewed under the shared updateTokenMutex and the call is retried once with the new
 * token. Every call first waits on that mutex, so it never reads a token during a refresh, and
 * only one concurrent caller renews while the others reuse its result.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetWheelGameAward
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

suspend fun BaseFenbenixApi.getWheelGameAwardCall(
    call: ApolloCall<GetWheelGameAward.Data>,
): GetWheelGameAward.Data {
    // Wait until a token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // These tokens are kept so they can be compared later, to tell whether another call refreshed
    // them after this request was sent.
    val tokens = localUserHelper.getTokens()
    // With no tokens or no token, no Authorization header is added and the call is sent without
    // it.
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }

    try {
        val apolloResponse = call.execute()
        // yield throws if the coroutine was cancelled during execute, so a cancelled caller stops
        // before the response is handled.
        yield()
        apolloResponse.exception?.let {
            throw when {
                // The SSL check must come before the plain network check, because both cases are
                // ApolloNetworkException.
                it is ApolloNetworkException && it.cause is SSLPeerUnverifiedException ->
                    FenbenixException.SSL_PINNING_ERROR

                it is ApolloNetworkException ->
                    FenbenixException.NETWORK_FAIL

                // An HTTP 403 is reported as maintenance mode, not as a generic API failure.
                it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                    FenbenixException.MAINTENANCE_MODE
                }

                else -> FenbenixException.API_FAIL
            }
        }
        val errors = apolloResponse.errors
        // A response that has both data and GraphQL errors is treated as a failure.
        if (errors.isNullOrEmpty()) {
            val data = apolloResponse.data
                ?: throw FenbenixException.API_FAIL
            maintenanceModeManager.setMaintenanceMode(false)
            return data
        }
        throw FenbenixErrorParser.getFenbenixException(errors)
    } catch (fenbenixException: FenbenixException) {
        // The scan stops at the first maintenance or logout error, so an expired-token error
        // counts only if it comes earlier. For example, errors [expired, logout] set the flag,
        // then clear user data and reset it, so no refresh happens.
        var needToReloadToken = false
        val hasMaintenanceModeError = fenbenixException.errors.any { it.isMaintenanceModeError() }
        maintenanceModeManager.setMaintenanceMode(hasMaintenanceModeError)
        for (error in fenbenixException.errors) {
            if (error.isMaintenanceModeError()) {
                needToReloadToken = false
                break
            }
            if (error.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                        "Logout error has been received while calling ${call.operation.name()}: $error ",
                        fenbenixException,
                    ), emptyMap())
                localUserHelper.clearUserData(error)
                needToReloadToken = false
                break
            }
            if (error.isAuthTokenExpiredError()) {
                needToReloadToken = true
            }
        }
        // The first failure is recorded even when a refresh and retry follow.
        analyticsHelper.recordNonFatal(fenbenixException)
        if (!needToReloadToken) {
            throw fenbenixException
        }

        val currentTokens = localUserHelper.getTokens()
        // The token is refreshed only if no other call has replaced it meanwhile
        if (tokens?.token == currentTokens?.token) {
            val mutex = BaseFenbenixApi.updateTokenMutex
            // Only the caller that gets the lock while the token is unchanged refreshes. The others
            // wait for the lock to be released and then read the new token below.
            mutex.lock()
            if (localUserHelper.getTokens()?.token != currentTokens?.token) {
                // Another call updated the token while this one waited for the lock
                mutex.unlock()
            } else {
                try {
                    // Reaching here with null tokens means no user was logged in when the call
                    // started or now, so there is nothing to renew.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // NonCancellable lets the renewal finish even if this coroutine is
                        // cancelled while it runs.
                        withContext(NonCancellable) { renewTokens(currentTokens) }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException,
                            ), emptyMap())
                        // When the renewal exception carries no errors, FenbenixError.API_FAIL is
                        // passed so clearUserData still gets an error.
                        localUserHelper.clearUserData(updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Releasing in finally frees the lock on every path, including LOGGED_OUT and
                    // a failed renewal.
                    mutex.unlock()
                }
            }
        }

        val newToken = localUserHelper.getTokens()?.token
        // Retrying with a missing, blank or unchanged token would repeat the same failure, so the
        // original exception is thrown instead.
        if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
            throw fenbenixException
        }
        try {
            // The retry runs on a copy of the call with the new header.
            val retryResponse = call
                .copy()
                .httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                .execute()
            yield()
            retryResponse.exception?.let {
                throw when {
                    it is ApolloNetworkException && it.cause is SSLPeerUnverifiedException ->
                        FenbenixException.SSL_PINNING_ERROR

                    it is ApolloNetworkException ->
                        FenbenixException.NETWORK_FAIL

                    it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                        FenbenixException.MAINTENANCE_MODE
                    }

                    else -> FenbenixException.API_FAIL
                }
            }
            val retryErrors = retryResponse.errors
            if (!retryErrors.isNullOrEmpty()) {
                throw FenbenixErrorParser.getFenbenixException(retryErrors)
            }
            val data = retryResponse.data ?: throw FenbenixException.API_FAIL
            maintenanceModeManager.setMaintenanceMode(false)
            return data
        } catch (retryException: FenbenixException) {
            val retryHasMaintenanceModeError = retryException.errors.any { it.isMaintenanceModeError() }
            maintenanceModeManager.setMaintenanceMode(retryHasMaintenanceModeError)
            // The same maintenance and logout handling as the first attempt applies here, but
            // expired-token errors are ignored.
            for (error in retryException.errors) {
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $error ",
                            retryException,
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    break
                }
            }
            analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    }
}
