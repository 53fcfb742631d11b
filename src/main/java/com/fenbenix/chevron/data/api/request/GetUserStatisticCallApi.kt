/*
 * Runs a GetUserStatistic Apollo call with the stored token and turns transport failures, GraphQL
 * errors and missing data into a FenbenixException. On failure it sets maintenance mode from the
 * errors and clears user data on a logout error. Only when a token-expired error is found, with no
 * maintenance or logout error before it, does it refresh tokens under the shared updateTokenMutex
 * and retry once with the new token. The empty lock at the start makes every call wait for a
 * refresh already in progress before it reads the token. Each successful response resets
 * maintenance mode to false.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetUserStatistic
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

suspend fun BaseFenbenixApi.callApi(apolloCall: ApolloCall<GetUserStatistic.Data>): GetUserStatistic.Data {
    // waits until a token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }
    var call = apolloCall
    // Captured before the call so that a later comparison can tell whether another coroutine has
    // already replaced the token.
    val oldToken = localUserHelper.getTokens()?.token
    // With no stored token the call goes out without an Authorization header.
    oldToken?.let { call = call.httpHeaders(listOf(HttpHeader("Authorization", it))) }
    // A success returns from the whole function, so this value is only ever the caught exception.
    val fenbenixException = try {
        val response = call.execute()
        // A cancelled caller stops here, before any maintenance or token state is changed.
        yield()
        val responseException = response.exception
        if (responseException != null) {
            // An SSLPeerUnverifiedException cause maps to SSL_PINNING_ERROR, other network
            // failures to NETWORK_FAIL, HTTP 403 to MAINTENANCE_MODE, and anything else to
            // API_FAIL.
            throw if (responseException is ApolloNetworkException) {
                if (responseException.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            } else if (responseException is ApolloHttpException && responseException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                FenbenixException.MAINTENANCE_MODE
            } else {
                FenbenixException.API_FAIL
            }
        }
        val errors = response.errors
        // A non-empty error list fails the call even when partial data came back.
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
        val data = response.data ?: throw FenbenixException.API_FAIL
        maintenanceModeManager.setMaintenanceMode(false)
        return data
    } catch (exception: FenbenixException) {
        exception
    }
    // Any maintenance error sets the flag; a list with none clears it.
    maintenanceModeManager.setMaintenanceMode(fenbenixException.errors.any { it.isMaintenanceModeError() })
    var tokenExpired = false
    // Order matters: the first maintenance or logout error ends the scan with no retry. For
    // example, [expired, logout] leaves tokenExpired false and clears user data.
    for (error in fenbenixException.errors) {
        if (error.isMaintenanceModeError()) {
            tokenExpired = false
            break
        }
        if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling ${call.operation.name()}: $error ",
                    fenbenixException,
                ), emptyMap())
            localUserHelper.clearUserData(error)
            tokenExpired = false
            break
        }
        if (error.isAuthTokenExpiredError()) {
            tokenExpired = true
        }
    }
    analyticsHelper.recordNonFatal(fenbenixException)
    if (!tokenExpired) {
        throw fenbenixException
    }
    // An unchanged token means this coroutine must refresh; a changed one means another coroutine
    // already did, so it goes straight to the retry.
    val updateTokens = localUserHelper.getTokens()
    // if token hasn't been changed - it needs to be updated
    if (oldToken == updateTokens?.token) {
        // If another coroutine refreshed while this one waited for the lock, the refresh is skipped
        // and the token comparison below decides whether to retry.
        BaseFenbenixApi.updateTokenMutex.lock()
        // Re-checked after taking the lock, because the token may have changed while this
        // coroutine waited.
        if (localUserHelper.getTokens()?.token != updateTokens?.token) {
            // another update finished while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // refresh token
                if (updateTokens == null) {
                    // With no stored tokens there is nothing to renew, so the user is treated as
                    // logged out.
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                } else {
                    try {
                        // NonCancellable keeps cancellation of the caller from interrupting
                        // renewTokens partway through.
                        withContext(NonCancellable) {
                            renewTokens(updateTokens)
                        }
                    } catch (exception: FenbenixException) {
                        val IllegalStateException = IllegalStateException(
                            "Update token has failed. Logging out. Error code ${exception.firstErrorCode}.",
                            exception,
                        )
                        NonFatalLogger.reporter?.invoke(IllegalStateException, emptyMap())
                        // Falls back to API_FAIL when the failed renewal carried no errors.
                        localUserHelper.clearUserData(exception.errors.firstOrNull() ?: (FenbenixError.API_FAIL))
                        analyticsHelper.recordNonFatal(exception)
                        throw exception
                    }
                }
            } finally {
                // Releases the lock on success, on LOGGED_OUT and on a failed renewal alike.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }
    // The retry runs only with a non-blank token that differs from the one first sent.
    val newToken = localUserHelper.getTokens()?.token
    // fire only if there is new token
    if (!newToken.isNullOrBlank() && newToken != oldToken) {
        // copy() leaves the original call untouched, and the header list carries only the new
        // token.
        val newApolloCall = call.copy()
            .httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        try {
            val response = newApolloCall.execute()
            yield()
            val responseException = response.exception
            if (responseException != null) {
                throw if (responseException is ApolloNetworkException) {
                    if (responseException.cause is SSLPeerUnverifiedException) {
                        FenbenixException.SSL_PINNING_ERROR
                    } else {
                        FenbenixException.NETWORK_FAIL
                    }
                } else if (responseException is ApolloHttpException && responseException.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    FenbenixException.MAINTENANCE_MODE
                } else {
                    FenbenixException.API_FAIL
                }
            }
            val errors = response.errors
            if (!errors.isNullOrEmpty()) {
                throw FenbenixErrorParser.getFenbenixException(errors)
            }
            val data = response.data ?: throw FenbenixException.API_FAIL
            maintenanceModeManager.setMaintenanceMode(false)
            return data
        } catch (fenbenixException: FenbenixException) {
            // Mirrors the first failure handling, but an expired-token error here is simply
            // rethrown with no second refresh.
            maintenanceModeManager.setMaintenanceMode(fenbenixException.errors.any { it.isMaintenanceModeError() })
            for (error in fenbenixException.errors) {
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $error ",
                            fenbenixException,
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    break
                }
            }
            analyticsHelper.recordNonFatal(fenbenixException)
            throw fenbenixException
        }
    }
    // Reached when the refresh produced no new usable token, so the original failure is rethrown.
    throw fenbenixException
}
