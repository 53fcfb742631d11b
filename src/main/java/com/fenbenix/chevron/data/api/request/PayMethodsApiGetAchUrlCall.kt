/*
 * Runs the GetAchUrl GraphQL call with the stored auth token, turns transport and GraphQL failures
 * into FenbenixException, and retries once with a renewed token when the errors show an expired
 * token. getAchUrlCall waits on updateTokenMutex so it does not start while a renewal holds the
 * lock, then sends the call. handleResponse maps the result, and on failure retryOrFail asks
 * handleFenbenixErrors whether a refresh is needed. Only the caller that wins tryLock renews
 * tokens, while the others wait for the lock and then reuse the new token.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetAchUrl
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

suspend fun BaseFenbenixApi.getAchUrlCall(
    call: ApolloCall<GetAchUrl.Data>,
): GetAchUrl.Data {
    // Wait for a token refresh that may be in progress
    BaseFenbenixApi.updateTokenMutex.withLock {
        // The lock body does nothing useful; taking the lock only blocks until any renewal holding
        // it has finished.
        currentBrand
    }
    val tokens: TokensPair? = localUserHelper.getTokens()
    // With no stored token, the call goes out without an Authorization header.
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }
    try {
        val response = call.execute()
        // Gives cancellation a chance to take effect before the response is handled.
        yield()
        return handleResponse(response)
    } catch (e: FenbenixException) {
        // Only FenbenixException reaches the retry path; other exceptions propagate unchanged.
        return retryOrFail(call, tokens, e)
    }
}

private fun BaseFenbenixApi.handleResponse(
    response: ApolloResponse<GetAchUrl.Data>,
): GetAchUrl.Data {
    // Apollo reports fetch failures on the response instead of throwing, so they are mapped here
    // into FenbenixException values.
    response.exception?.let { exception ->
        throw when {
            exception is ApolloNetworkException ->
                if (exception.cause is SSLPeerUnverifiedException) {
                    FenbenixException.SSL_PINNING_ERROR
                } else {
                    FenbenixException.NETWORK_FAIL
                }

            // An HTTP 403 is read as maintenance mode, not as an auth failure.
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN ->
                FenbenixException.MAINTENANCE_MODE

            else -> FenbenixException.API_FAIL
        }
    }
    val errors = response.errors
    if (!errors.isNullOrEmpty()) {
        // GraphQL errors are checked before data, so a response carrying both partial data and
        // errors still fails.
        throw FenbenixErrorParser.getFenbenixException(errors)
    }
    val data = response.data ?: throw FenbenixException.API_FAIL
    // A successful response clears any earlier maintenance flag.
    maintenanceModeManager.setMaintenanceMode(false)
    return data
}

/**
 * Updates the maintenance mode, logs out on a logout error and tells whether
 * the auth token has to be refreshed.
 */
private suspend fun BaseFenbenixApi.handleFenbenixErrors(
    call: ApolloCall<GetAchUrl.Data>,
    e: FenbenixException,
): Boolean {
    // This also resets the flag to false when no error is a maintenance error.
    maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })
    var refreshToken = false
    // Order matters: [expired, maintenance] returns false, because a later maintenance or logout
    // error overrides an earlier expiry.
    for (error in e.errors) {
        if (error.isMaintenanceModeError()) {
            refreshToken = false
            break
        }
        if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(
                IllegalStateException(
                    "Logout error has " +
                            "been received while calling ${call.operation.name()}: " +
                            error + " ",
                    e,
                ),
                emptyMap(),
            )
            localUserHelper.clearUserData(error)
            refreshToken = false
            break
        }
        if (error.isAuthTokenExpiredError()) {
            refreshToken = true
        }
    }
    return refreshToken
}

private suspend fun BaseFenbenixApi.retryOrFail(
    call: ApolloCall<GetAchUrl.Data>,
    tokens: TokensPair?,
    e: FenbenixException,
): GetAchUrl.Data {
    val refreshToken = handleFenbenixErrors(call, e)
    analyticsHelper.recordNonFatal(e)
    if (!refreshToken) {
        throw e
    }

    val currentTokens = localUserHelper.getTokens()
    // Refresh only if no other call has changed the token meanwhile
    if (tokens?.token == currentTokens?.token) {
        if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
            // Another call is refreshing the token; wait until it is done
            BaseFenbenixApi.updateTokenMutex.withLock { }
        } else {
            try {
                // This branch is reached when both the old and current tokens are null.
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // The renewal runs to completion even if the calling coroutine is cancelled.
                    withContext(NonCancellable) {
                        renewTokens(currentTokens)
                    }
                } catch (updateError: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Update token has failed. Logging out. Error code " +
                                    updateError.firstErrorCode + ".",
                            updateError,
                        ),
                        emptyMap(),
                    )
                    // If the update error carries no errors, API_FAIL is passed instead.
                    localUserHelper.clearUserData(
                        updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL,
                    )
                    analyticsHelper.recordNonFatal(updateError)
                    throw updateError
                }
            } finally {
                // Only the branch that acquired the lock through tryLock releases it.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // If the token did not change, for example because another caller's renewal failed, the
    // original error is rethrown.
    if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
        throw e
    }
    try {
        val retryCall = call.copy()
        retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        val response = retryCall.execute()
        yield()
        return handleResponse(response)
    } catch (retryError: FenbenixException) {
        // The refresh flag is ignored here, so there is only one retry; maintenance and logout
        // handling still apply.
        handleFenbenixErrors(call, retryError)
        analyticsHelper.recordNonFatal(retryError)
        throw retryError
    }
}
