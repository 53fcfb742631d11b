/*
 * Runs a GetSigFiles query with the stored auth token, turns Apollo failures and GraphQL errors
 * into FenbenixException, and on an expired-token error renews the tokens and retries once.
 * callApi adds the token and runs the call, handleResponse maps the result, recoverFromError
 * decides from the error codes whether to refresh, and retryWithFreshToken reruns a copy of the
 * call. BaseFenbenixApi.updateTokenMutex is the shared state: callApi takes it briefly to wait out
 * a refresh, and recoverFromError holds it while renewing.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetSigFiles
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend inline fun BaseFenbenixApi.callApi(
    call: ApolloCall<GetSigFiles.Data>): GetSigFiles.Data {

    // waits until a token update in progress has finished
    BaseFenbenixApi.updateTokenMutex.withLock {
        // The body only reads currentBrand; acquiring and releasing the lock is what makes the
        // call wait.
        currentBrand
    }

    // Captured before the call runs so recovery can tell whether another request has already
    // replaced the token.
    val previousTokens = localUserHelper.getTokens()

    previousTokens?.token?.let {
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }

    var result: GetSigFiles.Data
    try {
        val response = call.execute()
        yield() // if this continuation has already been cancelled we should stop here

        result = handleResponse(response)
    } catch (e: FenbenixException) {
        // Only FenbenixException is recovered; any other exception from execute or yield
        // propagates unchanged.
        result = recoverFromError(call, e, previousTokens)
    }
    return result
}

private fun BaseFenbenixApi.handleResponse(
    response: ApolloResponse<GetSigFiles.Data>
): GetSigFiles.Data {
    // Checked in order: transport exception, then GraphQL errors, then missing data.
    response.exception?.let {
        val exception: FenbenixException = when {
            it is ApolloNetworkException -> {
                if (it.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else FenbenixException.NETWORK_FAIL
            }
            // An HTTP 403 is read as maintenance mode rather than a generic API failure.
            it is ApolloHttpException && it.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
        throw exception
    }

    response.errors.let { errors ->
        if (!errors.isNullOrEmpty()) {
            throw FenbenixErrorParser.getFenbenixException(errors)
        }
    }

    val data: GetSigFiles.Data = response.data ?: throw FenbenixException.API_FAIL

    // Maintenance mode is cleared only after a response with no exception, no errors and non-null
    // data.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}

private suspend inline fun BaseFenbenixApi.recoverFromError(
    call: ApolloCall<GetSigFiles.Data>,
    error: FenbenixException,
    previousTokens: TokensPair?
): GetSigFiles.Data {
    var needToRetryWithTokenRefresh = false

    // The flag is set from all codes before the loop, so it holds even when the loop breaks early.
    maintenanceModeManager.setMaintenanceMode(error.errors.any { it.isMaintenanceModeError() })
    // A maintenance or logout code ends the loop and cancels any retry; for codes [token expired,
    // logout] the flag goes true and then false, and the error is thrown.
    for (errorCode in error.errors) {
        when {
            errorCode.isMaintenanceModeError() -> {
                needToRetryWithTokenRefresh = false
                break
            }
            errorCode.isLogOutError() -> {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling " +
                            "${call.operation}: $errorCode ", error
                ), emptyMap())
                localUserHelper.clearUserData(errorCode)
                needToRetryWithTokenRefresh = false
                break
            }
            errorCode.isAuthTokenExpiredError() -> needToRetryWithTokenRefresh = true
        }
    }
    analyticsHelper.recordNonFatal(error)

    if (!needToRetryWithTokenRefresh) {
        throw error
    }

    // Let's check if tokens has been already updated by other parallel API request
    // (some of them may have been launched before tokens update and has not failed on exception yet.)
    val currentTokens = localUserHelper.getTokens()
    // If the token differs from the one this call sent, another request already refreshed it, so
    // the lock is skipped.
    if (previousTokens?.token != currentTokens?.token) {
        return retryWithFreshToken(call, previousTokens, error)
    }

    // Only the coroutine that gets the lock while the token is unchanged refreshes; others wait for
    // the lock, release it in the else branch and then retry with whatever token it left.
    BaseFenbenixApi.updateTokenMutex.lock()
    // Re-checked under the lock, because the token may have changed while this coroutine waited.
    if (localUserHelper.getTokens()?.token == currentTokens?.token) {
        try {
            // With no stored tokens there is nothing to renew; the finally block still releases
            // the lock.
            if (currentTokens == null) {
                val loggedOutError: FenbenixException = FenbenixException.LOGGED_OUT
                analyticsHelper.recordNonFatal(loggedOutError)
                throw loggedOutError
            }
            try {
                withContext(NonCancellable) { // cannot cancel token updating request
                    renewTokens(currentTokens)
                }
            } catch (tokenRefreshError: FenbenixException) {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Update token has failed. Logging out. Error code " +
                            "${tokenRefreshError.firstErrorCode}.", tokenRefreshError
                ), emptyMap())
                // Uses the first error code, or API_FAIL when the exception carries none.
                localUserHelper.clearUserData(
                    tokenRefreshError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                )
                analyticsHelper.recordNonFatal(tokenRefreshError)
                throw tokenRefreshError
            }
        } finally {
            BaseFenbenixApi.updateTokenMutex.unlock()
        }
    } else {
        // another request updated the token while this one waited for the lock
        BaseFenbenixApi.updateTokenMutex.unlock()
    }

    // retry API call with a new token
    return retryWithFreshToken(call, previousTokens, error)
}

private suspend fun BaseFenbenixApi.retryWithFreshToken(
    call: ApolloCall<GetSigFiles.Data>,
    previousTokens: TokensPair?,
    error: FenbenixException
): GetSigFiles.Data {
    val newToken = localUserHelper.getTokens()?.token
    // Retrying makes sense only with a non-blank token that differs from the one that failed;
    // otherwise the original error is rethrown.
    if (newToken.isNullOrBlank() || newToken == previousTokens?.token) {
        // We can exit this if token was not updated.
        throw error
    }

    try {
        // The header is set on a copy of the call, and the retry runs once: its errors are mapped
        // and rethrown, with no second refresh.
        val response = call.copy()
            .httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            .execute()
        yield()

        return handleResponse(response)
    } catch (retryError: FenbenixException) {
        // Same maintenance and logout handling as recoverFromError, but with no token-expiry
        // branch.
        maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })
        for (errorCode in retryError.errors) {
            if (errorCode.isMaintenanceModeError()) {
                break
            }
            if (errorCode.isLogOutError()) {
                NonFatalLogger.reporter?.invoke(IllegalStateException(
                    "Logout error has been received while calling " +
                            "${call.operation}: $errorCode ", retryError
                ), emptyMap())
                localUserHelper.clearUserData(errorCode)
                break
            }
        }
        analyticsHelper.recordNonFatal(retryError)
        throw retryError
    }
}
