/*
 * Runs the SetCarUser GraphQL call with the stored auth token and turns its response into data or
 * a FenbenixException. On failure it sets maintenance mode from the returned errors and clears
 * user data on logout errors. An expired-token error starts a token refresh guarded by the shared
 * updateTokenMutex, and the call is then retried once with the new token. handleSetCarUserResponse
 * is where every response becomes data or an exception, and it clears maintenance mode on success.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.SetCarUser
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

suspend fun BaseFenbenixApi.callSetCarUser(call: ApolloCall<SetCarUser.Data>): SetCarUser.Data {
    // Wait until a token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // These tokens are kept so they can be compared later, to tell whether another caller replaced
    // the token while this call failed.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    val exception = try {
        val response = call.execute()
        // Gives the coroutine a chance to observe cancellation before the response is handled.
        yield()
        return handleSetCarUserResponse(response)
    } catch (e: FenbenixException) {
        e
    }

    maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })
    var shouldRefreshToken = false
    // Only the first maintenance or logout error decides the outcome, because the loop breaks
    // there. For errors [expired, maintenance], shouldRefreshToken is first set true and then
    // reset to false, so no refresh happens.
    for (error in exception.errors) {
        if (error.isMaintenanceModeError()) {
            shouldRefreshToken = false
            break
        }
        if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling ${call.operation.name()}: $error ",
                    exception
                ), emptyMap())
            localUserHelper.clearUserData(error = error)
            shouldRefreshToken = false
            break
        }
        if (error.isAuthTokenExpiredError()) {
            shouldRefreshToken = true
        }
    }
    analyticsHelper.recordNonFatal(exception)
    if (!shouldRefreshToken) {
        throw exception
    }

    val currentTokens = localUserHelper.getTokens()
    // Only update the token if no other call has replaced it in the meantime
    if (tokens?.token == currentTokens?.token) {
        // Only the caller that gets the lock while the token is unchanged refreshes. The others
        // wait on the mutex and then reuse whatever token it stored.
        BaseFenbenixApi.updateTokenMutex.lock()
        if (localUserHelper.getTokens()?.token != currentTokens?.token) {
            // Another call updated the token while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        } else {
            try {
                // With no stored tokens there is nothing to renew, so the call fails as logged
                // out.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable keeps a renewal that has already started from being abandoned
                    // when the caller is cancelled.
                    withContext(NonCancellable) {
                        renewTokens(currentTokens)
                    }
                } catch (e: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code " + e.firstErrorCode + ".",
                            e
                        ), emptyMap())
                    // If renewal fails, the user is logged out with its first error, or API_FAIL
                    // when the error list is empty.
                    localUserHelper.clearUserData(error = e.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(e)
                    throw e
                }
            } finally {
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // Retrying only makes sense with a different, non-blank token. An unchanged token would repeat
    // the same failure, and a null one means user data was cleared.
    if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
        throw exception
    }

    // Retry the call once with the updated token
    try {
        // The copy carries the new Authorization header in place of the expired one.
        val retryCall = call.copy()
        retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        val response = retryCall.execute()
        yield()
        return handleSetCarUserResponse(response)
    } catch (e: FenbenixException) {
        // This mirrors the first error pass but never refreshes again, so each call renews the
        // token at most once.
        maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
        for (error in e.errors) {
            if (error.isMaintenanceModeError()) {
                break
            }
            if (error.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                        "Logout error has been received while calling ${call.operation.name()}: $error ",
                        e
                    ), emptyMap())
                localUserHelper.clearUserData(error = error)
                break
            }
        }
        analyticsHelper.recordNonFatal(e)
        throw e
    }
}

private fun BaseFenbenixApi.handleSetCarUserResponse(response: ApolloResponse<SetCarUser.Data>): SetCarUser.Data {
    response.exception?.let {
        throw when {
            // The SSL check must come before the general network check, because both match
            // ApolloNetworkException.
            it is ApolloNetworkException && it.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            it is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            // An HTTP 403 is read as maintenance mode, not as a generic API failure.
            it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    // Maintenance mode is cleared only when data actually arrives. A response with neither errors
    // nor data fails as API_FAIL.
    val data = response.data ?: throw FenbenixException.API_FAIL
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
