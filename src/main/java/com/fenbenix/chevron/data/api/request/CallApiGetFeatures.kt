/*
 * Sends the GetFeatures query with the stored auth token and turns Apollo transport failures,
 * GraphQL errors and missing data into FenbenixException. On failure it sets maintenance mode,
 * clears user data on a logout error and, for an expired token, uses the shared updateTokenMutex
 * so that a single caller renews the tokens while the rest reuse what it stored. The query is then
 * resent once on a copy of the call, and every failure is recorded through analyticsHelper before
 * it is rethrown.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetFeatures
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Runs the `GetFeatures` query with the stored auth token. If it fails with an expired-token
 * error, the token is refreshed (or a running refresh is awaited) and the query is sent once
 * more with the new token.
 */
internal suspend fun BaseFenbenixApi.callApiGetFeatures(call: ApolloCall<GetFeatures.Data>): GetFeatures.Data {
    // Taking and releasing the lock makes this call wait for any token renewal in progress before
    // the tokens are read; the body only reads currentBrand.
    BaseFenbenixApi.updateTokenMutex.withLock {
        currentBrand
    }
    // This snapshot is compared against the stored tokens later; with no token, the request goes
    // out without an Authorization header.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let {
        call.httpHeaders(listOf(HttpHeader("Authorization", it)))
    }

    return try {
        executeGetFeatures(call)
    } catch (ex: FenbenixException) {
        // Any maintenance error anywhere in the list turns maintenance mode on; otherwise it is
        // turned off.
        val isMaintenanceModeError = ex.errors.any(FenbenixError::isMaintenanceModeError)
        maintenanceModeManager.setMaintenanceMode(isMaintenanceModeError)

        // A maintenance or logout error anywhere in the list ends with false; for example,
        // [expired, maintenance] first sets true and then resets it and breaks, so no renewal
        // happens.
        var isAuthTokenExpired = false
        for (error in ex.errors) {
            when {
                error.isMaintenanceModeError() -> {
                    isAuthTokenExpired = false
                    break
                }
                error.isLogOutError() -> {
                    val logOutError = IllegalStateException(
                        "Logout error has been received while calling ${call.operation}: $error ",
                        ex
                    )
                    NonFatalLogger.reporter?.invoke(logOutError, emptyMap())
                    localUserHelper.clearUserData(error = error)
                    isAuthTokenExpired = false
                    break
                }
                error.isAuthTokenExpiredError() -> isAuthTokenExpired = true
            }
        }
        analyticsHelper.recordNonFatal(ex)
        // Only an expired token goes on to renewal; every other failure is rethrown unchanged.
        if (!isAuthTokenExpired) {
            throw ex
        }

        val currentTokens = localUserHelper.getTokens()
        // Only refresh when nobody has replaced the token since this call was sent
        if (tokens?.token == currentTokens?.token) {
            // Callers take the lock in turn; only one that still finds the sent token refreshes,
            // the others reuse the token it stored.
            BaseFenbenixApi.updateTokenMutex.lock()
            // Rechecked under the lock, because another caller may have stored a new token while
            // this one was waiting.
            if (localUserHelper.getTokens()?.token == tokens?.token) {
                try {
                    // A null here means the user has no tokens at all, so there is nothing to
                    // renew from.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // Refresh the token without being cancelled together with the caller.
                        withContext(NonCancellable) {
                            renewTokens(currentTokens)
                        }
                    } catch (updateError: FenbenixException) {
                        val updateFailure = IllegalStateException(
                            "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                            updateError
                        )
                        NonFatalLogger.reporter?.invoke(updateFailure, emptyMap())
                        // The user is logged out with the renewal's first error, or API_FAIL when
                        // that list is empty.
                        localUserHelper.clearUserData(
                            error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL
                        )
                        analyticsHelper.recordNonFatal(updateError)
                        throw updateError
                    }
                } finally {
                    // The lock is released on every path, including the LOGGED_OUT throw and a
                    // failed renewal.
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            } else {
                // Another call has already refreshed the token; release the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }

        val newToken = localUserHelper.getTokens()?.token
        // The query is retried only with a token that is present and differs from the one first
        // sent; otherwise the original failure stands.
        if (newToken.isNullOrBlank() || newToken == tokens?.token) {
            throw ex
        }

        try {
            // The new header is set on a copy, so the call passed in keeps the header it was sent
            // with.
            val newCall = call.copy()
            newCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
            executeGetFeatures(newCall)
        } catch (retryEx: FenbenixException) {
            val isRetryMaintenanceModeError = retryEx.errors.any(FenbenixError::isMaintenanceModeError)
            maintenanceModeManager.setMaintenanceMode(isRetryMaintenanceModeError)

            // A retry never triggers a second renewal; a logout error still clears user data.
            for (error in retryEx.errors) {
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    val logOutError = IllegalStateException(
                        "Logout error has been received while calling ${call.operation}: $error ",
                        retryEx
                    )
                    NonFatalLogger.reporter?.invoke(logOutError, emptyMap())
                    localUserHelper.clearUserData(error = error)
                    break
                }
            }
            analyticsHelper.recordNonFatal(retryEx)
            throw retryEx
        }
    }
}

private suspend fun BaseFenbenixApi.executeGetFeatures(
    call: ApolloCall<GetFeatures.Data>,
): GetFeatures.Data {
    val response = call.execute()
    // Lets a cancellation of the caller take effect before the response is processed.
    yield()
    response.exception?.let { throw it.toFenbenixException() }
    val errors = response.errors
    // GraphQL errors win over any partial data in the same response.
    if (!errors.isNullOrEmpty()) throw FenbenixErrorParser.getFenbenixException(errors)
    val responseData = response.data ?: throw FenbenixException.API_FAIL
    // A successful response always switches maintenance mode off.
    maintenanceModeManager.setMaintenanceMode(false)
    return responseData
}

// Maps an Apollo failure to the matching FenbenixException.
private fun Throwable.toFenbenixException(): FenbenixException = when (this) {
    is ApolloNetworkException -> {
        // An unverified SSL peer maps to SSL_PINNING_ERROR; any other network cause maps to
        // NETWORK_FAIL.
        when (this.cause) {
            is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            else -> FenbenixException.NETWORK_FAIL
        }
    }
    is ApolloHttpException -> when (this.statusCode) {
        // Only HTTP 403 maps to maintenance mode; a 500, for example, becomes API_FAIL.
        403 -> FenbenixException.MAINTENANCE_MODE
        else -> FenbenixException.API_FAIL
    }
    else -> FenbenixException.API_FAIL
}
