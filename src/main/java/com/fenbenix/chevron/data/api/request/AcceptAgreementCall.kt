/*
 * Runs an AcceptAgreements GraphQL call with the stored auth token and turns the Apollo response
 * into data or a FenbenixException. If the server reports an expired auth token, the token is
 * refreshed once and the call is retried. A shared mutex on BaseFenbenixApi keeps token refreshes
 * in order: each caller first waits for any refresh in progress, then compares the token it sent
 * with the stored one to decide whether it must refresh itself. responseData handles both the
 * first attempt and the retry, and clears maintenance mode on success, while the catch blocks set
 * that mode from the error list.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.AcceptAgreements
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

suspend fun BaseFenbenixApi.acceptAgreementCall(call: ApolloCall<AcceptAgreements.Data>): AcceptAgreements.Data {
    // Wait until a token update that may be in progress has finished
    BaseFenbenixApi.updateTokenMutex.lock()
    // Locking and then unlocking at once acts only as a barrier, so the request never starts with
    // a token that is being replaced.
    try {
        currentBrand.log { "Update token mutex locked" }
    } finally {
        BaseFenbenixApi.updateTokenMutex.unlock()
    }
    // The token sent is kept so it can be compared with the stored token after an error, to tell
    // whether another caller already refreshed it.
    val tokens = localUserHelper.getTokens()
    // With no stored token the request goes out without an Authorization header.
    tokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }
    return try {
        // yield lets other coroutines run and throws if this coroutine was cancelled before the
        // response is parsed.
        responseData(call.execute().apply { yield() })
    } catch (error: FenbenixException) {
        // The flag is set to true only if some error is a maintenance error, and is cleared
        // otherwise.
        maintenanceModeManager.setMaintenanceMode(error.errors.any { it.isMaintenanceModeError() })

        // handled ends true only if an expired-token error comes before any maintenance or logout
        // error. For example, [expired, logout] sets it true, then false, and the error is
        // rethrown.
        var handled = false
        for (fenbenixError in error.errors) {
            when {
                fenbenixError.isMaintenanceModeError() -> {
                    handled = false
                    break
                }
                fenbenixError.isLogOutError() -> {
                    val message = "Logout error has been received while calling ${call.operation}: $fenbenixError "
                    val exception = IllegalStateException(message, error)
                    currentBrand.log { message }
                    NonFatalLogger.reporter?.invoke(exception, emptyMap())
                    localUserHelper.clearUserData(fenbenixError)
                    handled = false
                    break
                }
                fenbenixError.isAuthTokenExpiredError() -> {
                    error.log { "Auth token expired error has been received: $fenbenixError" }
                    handled = true
                }
                else -> {
                    error.log { "Unexpected error has been received: $fenbenixError" }
                }
            }
        }
        // The first error is recorded even when a retry follows.
        analyticsHelper.recordNonFatal(error)
        if (!handled) throw error
        currentBrand.log {
            "Error on ${call.operation} . " +
                    "Update token is required"
        }
        val tokensAfterError = localUserHelper.getTokens()
        // If the tokens differ, another caller refreshed while this request was in flight, so the
        // refresh is skipped and the retry uses the newer token.
        if (tokens?.token == tokensAfterError?.token) {
            // Only the caller that gets the lock while the token is unchanged refreshes; the others
            // block here until it is done and then skip the refresh.
            BaseFenbenixApi.updateTokenMutex.lock()
            // Checked again under the lock, because another caller may have refreshed while this
            // one waited.
            if (localUserHelper.getTokens()?.token == tokensAfterError?.token) {
                try {
                    // An expired-token error with no stored tokens cannot be refreshed, so it is
                    // reported as logged out.
                    if (tokensAfterError == null) {
                        throw FenbenixException.LOGGED_OUT.also {
                            analyticsHelper.recordNonFatal(it)
                        }
                    }
                    try {
                        // The refresh runs to completion even if the calling coroutine is
                        // cancelled meanwhile.
                        withContext(NonCancellable) {
                            refreshTokensBlock(tokensAfterError)
                        }
                    } catch (tokenEx: FenbenixException) {
                        val message =
                            "Update token has failed. Logging out. Error code ${tokenEx.firstErrorCode}."
                        val exception = IllegalStateException(message, tokenEx)
                        currentBrand.log { message }
                        NonFatalLogger.reporter?.invoke(exception, emptyMap())
                        // If the exception has an empty error list, API_FAIL is passed when
                        // clearing user data.
                        localUserHelper.clearUserData(tokenEx.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(tokenEx)
                        throw tokenEx
                    }
                } finally {
                    BaseFenbenixApi.updateTokenMutex.unlock()
                    currentBrand.log { "Update token mutex unlocked" }
                }
            } else {
                // Another request updated the token while this one waited for the lock
                BaseFenbenixApi.updateTokenMutex.unlock()
                currentBrand.log { "Update token mutex unlocked" }
            }
        }

        currentBrand.log { "Making call again" }
        val newToken = localUserHelper.getTokens()?.token
        // A retry happens only with a non-blank token that differs from the one first sent.
        // Otherwise the original error is rethrown.
        if (newToken.isNullOrBlank() || newToken == tokens?.token) throw error
        try {
            // The copy gets the new header, and the original call object is left as it was.
            call.copy().httpHeaders(listOf(HttpHeader("Authorization", newToken)))
                .run { execute().apply { yield() }.let { responseData(it) } }
        } catch (retryError: FenbenixException) {
            maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })
            // The retry has no expired-token branch, so a second expiry is only logged and then
            // thrown.
            for (fenbenixError in retryError.errors) {
                when {
                    fenbenixError.isMaintenanceModeError() -> break
                    fenbenixError.isLogOutError() -> {
                        val message = "Logout error has been received while calling ${call.operation}: $fenbenixError "
                        val exception = IllegalStateException(message, retryError)
                        currentBrand.log { message }
                        NonFatalLogger.reporter?.invoke(exception, emptyMap())
                        localUserHelper.clearUserData(fenbenixError)
                        break
                    }
                    else -> {
                        retryError.log { "Unexpected error has been received: $fenbenixError" }
                    }
                }
            }
            analyticsHelper.recordNonFatal(retryError)
            throw retryError
        }
    }
}

/**
 * Each failure path throws a FenbenixException, so callers get either non-null data or an
 * exception.
 */
private fun BaseFenbenixApi.responseData(response: ApolloResponse<AcceptAgreements.Data>): AcceptAgreements.Data {
    response.exception?.let { error ->
        currentBrand.logError(error) { "Error occurred in ${AcceptAgreements.Data::class.qualifiedName}" }
        // Transport failures are mapped first, then GraphQL errors, then missing data. Each case
        // throws a FenbenixException.
        val exception = when {
            error is ApolloNetworkException -> {
                // A failed certificate peer check maps to the pinning error, and any other
                // transport cause maps to a network failure.
                when ((error as ApolloNetworkException).cause) {
                    is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            error is ApolloHttpException -> {
                when ((error as ApolloHttpException).statusCode) {
                    // HTTP 403 is treated as maintenance mode, and any other status maps to
                    // API_FAIL.
                    403 -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }

            else -> FenbenixException.API_FAIL
        }
        throw exception
    }

    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        logError { "GraphQL exception has been caught" }
        // Any GraphQL error in the response fails the call, even if data is present too.
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = response.data
    if (data == null) {
        logError { "No data has been received in ${AcceptAgreements.Data::class.qualifiedName}" }
        throw FenbenixException.API_FAIL
    } else {
        log {
            "Data has been received from ${AcceptAgreements.Data::class.qualifiedName}."
        }
        // A successful response clears maintenance mode.
        maintenanceModeManager.setMaintenanceMode(false)
        return data
    }
}
