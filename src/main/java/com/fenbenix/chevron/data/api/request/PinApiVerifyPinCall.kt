/*
 * Runs the VerifyPin GraphQL call with the stored auth token, and checkResponse turns each Apollo
 * response into its data or a FenbenixException. When handleErrors finds an expired-token error,
 * and no maintenance or log-out error, callVerifyPin renews the tokens while holding the shared
 * updateTokenMutex. One coroutine at a time refreshes; the others wait and then reuse its result.
 * retryWithFreshToken then repeats the call once with the new token. Log-out errors and failed
 * renewals clear user data, and failures are recorded as non-fatals.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.VerifyPin
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

private suspend fun BaseFenbenixApi.callVerifyPin(
    call: ApolloCall<VerifyPin.Data>,
): VerifyPin.Data {
    // The empty lock block waits for any refresh in progress, so the tokens read next are the ones
    // stored after it.
    BaseFenbenixApi.updateTokenMutex.withLock {
        // Just to make sure adding fresh tokens after finished refresh.
    }
    val previousTokens = localUserHelper.getTokens()
    // With no stored token the call goes out without an Authorization header.
    previousTokens?.token?.let { call.requestHeader("Authorization", it) }
    return try {
        val response = call.execute()
        // yield throws CancellationException if the coroutine was cancelled while the request ran,
        // before the response is processed.
        yield()
        response.checkResponse(maintenanceModeManager)
    } catch (e: FenbenixException) {
        val shouldRetryWithNewTokens = handleErrors(call, e)
        analyticsHelper.recordNonFatal(e)
        if (!shouldRetryWithNewTokens) {
            throw e
        }
        val newTokens = localUserHelper.getTokens()
        // If another coroutine changed the token while this call ran, the retry skips the lock
        // because the new token is already there.
        if (previousTokens?.token != newTokens?.token) {
            // We already have new tokens. Repost call immediately.
            retryWithFreshToken(call, previousTokens, e)
        } else {
            // Only the coroutine that takes the lock while the token is unchanged refreshes; the
            // rest wait for the lock, go to the else branch and reuse its result.
            BaseFenbenixApi.updateTokenMutex.lock()
            // The token is read again under the lock. If it still equals newTokens, no one has
            // refreshed yet, so this coroutine does the refresh.
            if (localUserHelper.getTokens()?.token == newTokens?.token) {
                try {
                    // Token hasn't been updated yet and this is first of potentially many coroutines
                    // that want to refresh it.
                    if (newTokens == null) {
                        // With no tokens at all there is nothing to renew; the finally block still
                        // releases the mutex.
                        val loggedOutException = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOutException)
                        throw loggedOutException
                    }
                    try {
                        // NonCancellable keeps the renewal going if this coroutine is cancelled,
                        // because the waiting coroutines rely on its result.
                        withContext(NonCancellable) {
                            renewTokens(newTokens)
                        }
                    } catch (updateTokenException: FenbenixException) {
                        // Update token failure, logging out.
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateTokenException.firstErrorCode}.",
                                updateTokenException
                            ), emptyMap())
                        // If the exception carries no errors, user data is cleared with
                        // FenbenixError.API_FAIL.
                        localUserHelper.clearUserData(
                            updateTokenException.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        analyticsHelper.recordNonFatal(updateTokenException)
                        throw updateTokenException
                    }
                } finally {
                    // Unlocking in finally means waiting coroutines are released even when the
                    // renewal throws.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
                // Update token success.
                retryWithFreshToken(call, previousTokens, e)
            } else {
                // Token has been refreshed by a different coroutine while this one waited for the
                // lock. Release it and retry.
                BaseFenbenixApi.updateTokenMutex.unlock()
                // The retry still throws the original exception if the new token is blank or
                // matches previousTokens.
                retryWithFreshToken(call, previousTokens, e)
            }
        }
    }
}

// Retry calling GraphQl request after token has been refreshed.
private suspend fun BaseFenbenixApi.retryWithFreshToken(
    call: ApolloCall<VerifyPin.Data>,
    previousTokens: TokensPair?,
    exception: FenbenixException,
) = localUserHelper.getTokens()?.token?.takeIf { token ->
    !token.isNullOrBlank() && token != previousTokens?.token
}?.let { newToken ->
    try {
        // This line runs only when the stored token is non-blank and differs from previousTokens;
        // otherwise the original exception is rethrown. The request runs on a copy of the call,
        // and requestHeader replaces all of its headers with Authorization.
        val response = call.copy().requestHeader("Authorization", newToken).execute()
        yield()
        response.checkResponse(maintenanceModeManager)
    } catch (retryException: FenbenixException) {
        // The result is ignored, so there is no second refresh; only side effects such as clearing
        // user data on a log-out error apply.
        handleErrors(call, retryException)
        analyticsHelper.recordNonFatal(retryException)
        throw retryException
    }
} ?: throw exception

// Replaces the call's HTTP headers with the single given header.
private fun ApolloCall<VerifyPin.Data>.requestHeader(name: String, value: String) =
    httpHeaders(listOf(HttpHeader(name, value)))

/**
 * Returns true only when an expired-token error appears and no maintenance or log-out error does.
 * For example, [expired, log-out] first sets true, then sets false and breaks, so it returns
 * false. [expired, other] returns true.
 */
private suspend fun BaseFenbenixApi.handleErrors(call: ApolloCall<VerifyPin.Data>, e: FenbenixException): Boolean {
    var shouldRetryWithNewTokens = false
    for (error in e.errorsWithMaintenanceModeDetection(maintenanceModeManager)) {
        if (error.isMaintenanceModeError()) {
            shouldRetryWithNewTokens = false
            break
        }
        if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling ${call.operation}: $error ",
                    e,
                ), emptyMap())
            localUserHelper.clearUserData(error)
            shouldRetryWithNewTokens = false
            break
        }
        if (error.isAuthTokenExpiredError()) {
            shouldRetryWithNewTokens = true
        }
    }
    return shouldRetryWithNewTokens
}

private fun ApolloResponse<VerifyPin.Data>.checkResponse(
    maintenanceModeManager: MaintenanceModeManager,
): VerifyPin.Data {
    exception?.let {
        throw when {
            // The SSL-pinning case must be tested before the general ApolloNetworkException case,
            // because both match that type.
            it is ApolloNetworkException && it.cause is SSLPeerUnverifiedException -> {
                FenbenixException.SSL_PINNING_ERROR
            }

            it is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            // An HTTP 403 is treated as maintenance mode; any other HTTP status becomes API_FAIL.
            it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    }

    // GraphQL errors throw even when data is also present.
    errors?.takeIf { it.isNotEmpty() }?.let { throw FenbenixErrorParser.getFenbenixException(it) }

    val data = data ?: throw FenbenixException.API_FAIL

    // Only a fully successful response switches maintenance mode off.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}
