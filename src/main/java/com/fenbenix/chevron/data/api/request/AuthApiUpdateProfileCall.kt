/*
 * Runs an authenticated UpdateProfile GraphQL call, turning the Apollo response into data or a
 * FenbenixException, and recovers from an expired auth token by refreshing it and retrying once.
 * callUpdateProfile first waits on the shared updateTokenMutex so it never sends a token while a
 * refresh is running. It then attaches the stored token and passes the response through
 * extractData. On failure it updates maintenance mode, clears user data on a logout error, and,
 * when the token has expired, refreshes under the mutex and re-executes a copy of the call with
 * the new token.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateProfile
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.logVerbose
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import com.fenbenix.utils.NonFatalLogger

internal suspend fun BaseFenbenixApi.callUpdateProfile(call: ApolloCall<UpdateProfile.Data>): UpdateProfile.Data {
    // wait until a token refresh in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // Captured before the request so that later steps can tell whether any caller has replaced the
    // token since.
    val tokens = localUserHelper.getTokens()
    // With no stored tokens or no token, the call goes out without an Authorization header.
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }
    try {
        val response = call.execute()
        // Gives cancellation a chance to take effect before the result is returned.
        yield()
        return extractData(response)
    } catch (error: FenbenixException) {
        // Sets maintenance mode when any error is a maintenance error and resets it otherwise.
        maintenanceModeManager.setMaintenanceMode(error.errors.any(FenbenixError::isMaintenanceModeError))
        var isTokenExpired = false
        // A refresh is attempted only if an expired-token error exists and no maintenance or
        // logout error appears anywhere in the list; for example, [expired, maintenance] ends with
        // isTokenExpired false.
        for (fenbenixError in error.errors) {
            if (fenbenixError.isMaintenanceModeError()) {
                isTokenExpired = false
                break
            }
            if (fenbenixError.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling ${call.operation::class.simpleName}: ${fenbenixError.message} $fenbenixError",
                    error
                ), emptyMap())
                localUserHelper.clearUserData(error = fenbenixError)
                isTokenExpired = false
                break
            }
            if (fenbenixError.isAuthTokenExpiredError()) {
                isTokenExpired = true
            }
        }
        analyticsHelper.recordNonFatal(error)
        if (!isTokenExpired) {
            throw error
        }

        val currentTokens = localUserHelper.getTokens()
        // a differing token means another call has already updated it
        if (tokens?.token == currentTokens?.token) {
            // Only the caller that gets the lock while the token is unchanged refreshes; the others
            // wait on the lock and then read whatever token it stored.
            BaseFenbenixApi.updateTokenMutex.lock()
            // Checked again after taking the lock, because a refresh may have finished while this
            // call was waiting.
            if (localUserHelper.getTokens()?.token == currentTokens?.token) {
                try {
                    // If tokens disappeared meanwhile, LOGGED_OUT is thrown, and the finally block
                    // still releases the lock.
                    if (currentTokens == null) {
                        throw FenbenixException.LOGGED_OUT.also { analyticsHelper.recordNonFatal(it) }
                    }
                    try {
                        // Runs renewTokens under NonCancellable so that cancelling this coroutine
                        // cannot interrupt the refresh while the lock is held.
                        withContext(NonCancellable) {
                            renewTokens(currentTokens)
                        }
                    } catch (error: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                            "Update token has failed. Logging out. Error code ${error.firstErrorCode}.",
                            error
                        ), emptyMap())
                        // Falls back to API_FAIL when the exception carries no errors.
                        localUserHelper.clearUserData(
                            error = error.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        analyticsHelper.recordNonFatal(error)
                        throw error
                    }
                } finally {
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // another call refreshed the token while this one waited for the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }

        val newToken = localUserHelper.getTokens()?.token
        // Retries only with a non-blank token that differs from the one first sent; if the refresh
        // left the token unchanged, the original error is rethrown.
        if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
            throw error
        }
        try {
            // The retry happens only once and runs on a copy that carries the new header.
            val clonedCall = call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            val response = clonedCall.execute()
            yield()
            return extractData(response)
        } catch (retryError: FenbenixException) {
            // Handles maintenance and logout errors as on the first attempt, but the error is
            // always rethrown with no further refresh.
            maintenanceModeManager.setMaintenanceMode(retryError.errors.any(FenbenixError::isMaintenanceModeError))
            for (fenbenixError in retryError.errors) {
                if (fenbenixError.isMaintenanceModeError()) {
                    break
                }
                if (fenbenixError.isLogOutError()) {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                        "Logout error has been received while calling ${call.operation::class.simpleName}: ${fenbenixError.message} $fenbenixError",
                        retryError
                    ), emptyMap())
                    localUserHelper.clearUserData(error = fenbenixError)
                    break
                }
            }
            analyticsHelper.recordNonFatal(retryError)
            throw retryError
        }
    }
}

/**
 * Checks the transport exception first, then GraphQL errors, then missing data, so only a response
 * with data and no errors succeeds.
 */
private fun BaseFenbenixApi.extractData(response: ApolloResponse<UpdateProfile.Data>): UpdateProfile.Data {
    response.exception?.let { exception ->
        UpdateProfile.Data::class.qualifiedName.logNonFatal(
            "exception: $exception ${exception.localizedMessage} cause ${exception.cause}, ${exception.cause?.localizedMessage}"
        )
        throw when {
            // A network failure caused by SSLPeerUnverifiedException becomes SSL_PINNING_ERROR;
            // any other network failure becomes NETWORK_FAIL.
            exception is ApolloNetworkException -> when (exception.cause) {
                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                else -> FenbenixException.NETWORK_FAIL
            }

            // An HTTP 403 is treated as maintenance mode; every other HTTP or Apollo failure
            // becomes API_FAIL.
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }
    // An empty error list counts as no errors.
    response.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    return response.data?.also {
        UpdateProfile.Data::class.qualifiedName.logVerbose("data: $it")
        // A successful response clears any maintenance flag set by an earlier failure.
        maintenanceModeManager.setMaintenanceMode(false)
    } ?: run {
        UpdateProfile.Data::class.qualifiedName.logNonFatal("data is null")
        throw FenbenixException.API_FAIL
    }
}
