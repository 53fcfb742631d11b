/*
 * Runs the user home info GraphQL query with the stored auth token and turns its response into
 * data or a FenbenixException. If the only usable outcome is an expired-token error, one caller
 * takes the shared update token mutex and renews the tokens while concurrent callers wait on it.
 * The call is then retried once with the new token. Maintenance mode is updated from every
 * response, and logout errors clear local user data.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetUserHomeInfo
import com.fenbenix.chevron.data.MaintenanceModeManager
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

suspend fun BaseFenbenixApi.userHomeInfoCall(call: ApolloCall<GetUserHomeInfo.Data>): GetUserHomeInfo.Data {
    // Wait for any token refresh in progress to finish
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // Read after the mutex wait. It is compared later to tell whether another call already
    // replaced the token.
    val startingToken = localUserHelper.getTokens()
    startingToken?.token?.let { token ->
        call.httpHeaders(
            listOf(HttpHeader("Authorization", token))
        )
    }
    // A success returns from the whole function inside the try; only a FenbenixException falls
    // through to the expiry handling below.
    val expiredTokenFenbenixException = try {
        val response = call.execute()
        // yield throws if the coroutine was cancelled during the request, so a cancelled caller
        // stops before processing the response.
        yield()
        return response.processResponse(maintenanceModeManager)
    } catch (fenbenixException: FenbenixException) {
        fenbenixException
    }
    
    maintenanceModeManager.setMaintenanceMode(
        expiredTokenFenbenixException.errors.any { it.isMaintenanceModeError() }
    )
    // Order matters. A maintenance or logout error stops the scan and forces a rethrow even after
    // an expired error was seen. For example, [expired, logout] ends false, while [expired, other]
    // ends true.
    var receivedTokenExpiredError = false
    for (error in expiredTokenFenbenixException.errors) {
        when {
            error.isMaintenanceModeError() -> {
                receivedTokenExpiredError = false
                break
            }
            error.isLogOutError() -> {
                NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation.name()}: $error "), emptyMap())
                localUserHelper.clearUserData(error)
                receivedTokenExpiredError = false
                break
            }
            error.isAuthTokenExpiredError() -> receivedTokenExpiredError = true
        }
    }
    // The first failure is recorded whether or not a retry follows.
    analyticsHelper.recordNonFatal(expiredTokenFenbenixException)
    if (!receivedTokenExpiredError) {
        throw expiredTokenFenbenixException
    }
    
    val latestToken = localUserHelper.getTokens()
    // An unchanged token means this call must renew or wait. A changed one means a refresh already
    // finished, so it goes straight to the retry.
    if (startingToken?.token == latestToken?.token) {
        // tryLock lets one caller renew; the others suspend in the else branch until the lock is
        // released.
        if (BaseFenbenixApi.updateTokenMutex.tryLock()) {
            try {
                if (latestToken == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable lets the renewal run to completion even if this caller is
                    // cancelled, because waiting callers depend on its result.
                    withContext(NonCancellable) {
                        // Another call may have finished a refresh before this one took the lock.
                        if (localUserHelper.getTokens()?.token == latestToken.token) {
                            renewTokens(latestToken)
                        }
                    }
                } catch (updateEx: FenbenixException) {
                    // we could not update token, logout and throw
                    NonFatalLogger.reporter?.invoke(IllegalStateException("Update token has failed. " +
                            "Logging out. Error code ${updateEx.firstErrorCode}.", updateEx), emptyMap())
                    // API_FAIL is used when the renewal exception carries no errors.
                    val error = updateEx.errors.firstOrNull() ?: FenbenixError.API_FAIL
                    localUserHelper.clearUserData(error)
                    analyticsHelper.recordNonFatal(updateEx)
                    throw updateEx
                }
            } finally {
                // The unlock runs in finally, so waiters are released on every path, including the
                // throws above.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        } else {
            // Another call is refreshing the token; wait for it to finish
            BaseFenbenixApi.updateTokenMutex.withLock { }
        }
    }
    
    // The retry needs a stored token that is non-blank and differs from the starting one;
    // otherwise the original expired exception is thrown.
    val newToken = localUserHelper.getTokens()?.token ?: throw expiredTokenFenbenixException
    if (newToken.isBlank() || newToken == startingToken?.token) {
        throw expiredTokenFenbenixException
    }
    
    return try {
        // The retry runs a copy of the call with the new Authorization header. It gets no second
        // renewal.
        val response = call.copy().httpHeaders(
            listOf(HttpHeader("Authorization", newToken))
        ).execute()
        yield()
        response.processResponse(maintenanceModeManager)
    } catch (retryException: FenbenixException) {
        maintenanceModeManager.setMaintenanceMode(
            retryException.errors.any { it.isMaintenanceModeError() }
        )
        // Same maintenance and logout handling as the first attempt, but every failure here is
        // recorded and rethrown.
        for (error in retryException.errors) {
            when {
                error.isMaintenanceModeError() -> break
                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException("Logout error has been received while calling ${call.operation.name()}: $error "), emptyMap())
                    localUserHelper.clearUserData(error)
                    break
                }
            }
        }
        analyticsHelper.recordNonFatal(retryException)
        throw retryException
    }
}

// Turns a response into its data or the matching FenbenixException
private fun ApolloResponse<GetUserHomeInfo.Data>.processResponse(
    maintenanceModeManager: MaintenanceModeManager,
): GetUserHomeInfo.Data {
    // Transport failures are checked before GraphQL errors. An unverified SSL peer maps to
    // SSL_PINNING_ERROR, any other network failure to NETWORK_FAIL, HTTP 403 to MAINTENANCE_MODE,
    // and anything else to API_FAIL.
    exception?.let { exception ->
        throw when {
            exception is ApolloNetworkException ->
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    // The local copy lets the compiler smart-cast the property after the null check.
    val errors = errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    // A response with neither errors nor data still fails as API_FAIL.
    val data = data ?: throw FenbenixException.API_FAIL
    // Only a fully successful response clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
