package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.AddVenmo
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.logToCrashlytic
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs the call with the stored token and maps failures to FenbenixException. On an expired-token
 * error it refreshes the token once and retries once; any failure of the retry is rethrown with no
 * further refresh.
 */
private suspend inline fun BaseFenbenixApi.linkVenmoCall(
    call: ApolloCall<AddVenmo.Data>,
): AddVenmo.Data {
    return withContext(networkHelper.ioDispatcher + exceptionHandler) {
        // Wait for a token update that may be in progress
        BaseFenbenixApi.updateTokenMutex.withLock { }
        val tokens = localUserHelper.getTokens()
        tokens?.token?.let { token ->
            call.httpHeaders(listOf(HttpHeader("Authorization", token)))
        }
        try {
            // yield after execute lets a cancellation take effect before the response is handled.
            call.execute().also { yield() }.run {
                exception?.let { apolloException ->
                    throw when {
                        apolloException is ApolloNetworkException -> {
                            if (apolloException.cause is SSLPeerUnverifiedException) {
                                FenbenixException.SSL_PINNING_ERROR
                            } else {
                                FenbenixException.NETWORK_FAIL
                            }
                        }

                        // HTTP 403 is treated as maintenance mode, not a generic API failure.
                        apolloException is ApolloHttpException && apolloException.statusCode == HTTP_FORBIDDEN -> {
                            FenbenixException.MAINTENANCE_MODE
                        }

                        else -> FenbenixException.API_FAIL
                    }
                }
                // A non-empty GraphQL error list fails the call even when data is present.
                errors?.takeIf { it.isNotEmpty() }?.let { error ->
                    throw FenbenixErrorParser.getFenbenixException(error)
                }
                val data = data ?: throw FenbenixException.API_FAIL
                // Any successful response clears maintenance mode.
                maintenanceModeManager.setMaintenanceMode(active = false)
                data
            }
        } catch (fenbenixException: FenbenixException) {
            var isTokenRefreshNeeded = false
            val isMaintenanceMode =
                fenbenixException.errors.any { error -> error.isMaintenanceModeError() }
            maintenanceModeManager.setMaintenanceMode(isMaintenanceMode, fenbenixException)
            for (error in fenbenixException.errors) {
                // A maintenance error stops the scan and clears any earlier expiry flag, so
                // maintenance never triggers a refresh. Errors after it are not examined.
                if (error.isMaintenanceModeError()) {
                    isTokenRefreshNeeded = false
                    break
                }
                // A logout error also ends the scan and cancels the refresh, even if an expiry
                // error came first.
                if (error.isLogOutError()) {
                    IllegalStateException(
                        "Logout error has been received while calling ${call.operation}: $error ",
                        fenbenixException,
                    ).logToCrashlytic()
                    localUserHelper.clearUserData(error = error)
                    isTokenRefreshNeeded = false
                    break
                }
                if (error.isAuthTokenExpiredError()) {
                    isTokenRefreshNeeded = true
                }
            }
            analyticsHelper.logException(fenbenixException)

            if (!isTokenRefreshNeeded) {
                throw fenbenixException
            }

            val currentTokens = localUserHelper.getTokens()
            // The token is refreshed here only if nobody has replaced it in the meantime
            if (tokens?.token == currentTokens?.token) {
                // tryLock lets only one caller run the refresh. The others wait in the else branch
                // and then reuse the token it stored.
                if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
                    try {
                        if (currentTokens == null) {
                            val loggedOut = FenbenixException.LOGGED_OUT
                            analyticsHelper.logException(loggedOut)
                            throw loggedOut
                        }
                        try {
                            // NonCancellable lets the refresh finish even if this caller is
                            // cancelled, so callers waiting on the mutex find the token written.
                            withContext(NonCancellable) {
                                updateToken(currentTokens)
                            }
                        } catch (updateException: FenbenixException) {
                            IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException,
                            ).logToCrashlytic()
                            // If the refresh failure carries no errors, API_FAIL is passed as the
                            // reason.
                            localUserHelper.clearUserData(
                                error = updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL,
                            )
                            analyticsHelper.logException(updateException)
                            throw updateException
                        }
                    } finally {
                        // Unlock in finally so a thrown LOGGED_OUT or refresh failure never leaves
                        // the mutex held and every later call blocked.
                        BaseFenbenixApi.updateTokenMutex.unlock()
                    }
                } else {
                    // Another call is updating the token; wait until it is done
                    BaseFenbenixApi.updateTokenMutex.withLock { }
                }
            }

            val newToken = localUserHelper.getTokens()?.token
            // Retry only if the token really changed. A missing, blank or unchanged token rethrows
            // the original error instead of repeating the same request.
            if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
                throw fenbenixException
            }
            try {
                val newCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                newCall.execute().also { yield() }.run {
                    exception?.let { apolloException ->
                        throw when {
                            apolloException is ApolloNetworkException -> {
                                if (apolloException.cause is SSLPeerUnverifiedException) {
                                    FenbenixException.SSL_PINNING_ERROR
                                } else {
                                    FenbenixException.NETWORK_FAIL
                                }
                            }

                            apolloException is ApolloHttpException && apolloException.statusCode == HTTP_FORBIDDEN -> {
                                FenbenixException.MAINTENANCE_MODE
                            }

                            else -> FenbenixException.API_FAIL
                        }
                    }
                    errors?.takeIf { it.isNotEmpty() }?.let { error ->
                        throw FenbenixErrorParser.getFenbenixException(error)
                    }
                    val data = data ?: throw FenbenixException.API_FAIL
                    maintenanceModeManager.setMaintenanceMode(active = false)
                    data
                }
            } catch (retryException: FenbenixException) {
                val isRetryMaintenanceMode =
                    retryException.errors.any { error -> error.isMaintenanceModeError() }
                maintenanceModeManager.setMaintenanceMode(isRetryMaintenanceMode, retryException)
                // The retry's errors are scanned for maintenance and logout only. Token expiry is
                // not checked again.
                for (error in retryException.errors) {
                    if (error.isMaintenanceModeError()) {
                        break
                    }
                    if (error.isLogOutError()) {
                        IllegalStateException(
                            "Logout error has been received while calling ${call.operation}: $error ",
                            retryException,
                        ).logToCrashlytic()
                        localUserHelper.clearUserData(error = error)
                        break
                    }
                }
                analyticsHelper.logException(retryException)
                throw retryException
            }
        }
    }
}
