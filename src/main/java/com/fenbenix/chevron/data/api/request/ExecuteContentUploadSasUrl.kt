/*
 * Fetches the content upload URL from the GraphQL API, turns Apollo failures into
 * FenbenixException values, and retries once after a token renewal. The entry function waits on
 * the shared updateTokenMutex, attaches the stored token and executes the call. The response then
 * goes to handleContentUploadResponse. A thrown FenbenixException goes to
 * handleContentUploadFailure, which rethrows, logs out, or renews the token under the same mutex
 * before one retry. Both attempts use the same response handler, so errors are mapped the same way
 * each time.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetContentUploadUrl
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.NonFatalLogger
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Executes the content upload URL request with the stored auth token and retries it once
 * with a fresh token in case of an expired AUTH_TOKEN error.
 */
// between the first failed request and the retry, a new update of token can be done by
// another thread. The second (retry) request would be then done with an already
// obsolete token. It must be handled here if another thread already updated the token.
internal suspend fun BaseFenbenixApi.executeContentUploadSasUrl(
    call: ApolloCall<GetContentUploadUrl.Data>,
): GetContentUploadUrl.Data {
    // waits until a token update running elsewhere has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }
    // These tokens are kept so the failure handler can tell whether the token changed after this
    // attempt started.
    val tokens = localUserHelper.getTokens()
    // With no stored token, the call is sent without an Authorization header.
    tokens?.token?.also { token: String ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }
    return try {
        call.execute().also {
            // yield throws if this coroutine was cancelled during the request, before the response
            // is processed.
            yield()
        }.let { response -> handleContentUploadResponse(response) }
    } catch (error: FenbenixException) {
        // Only FenbenixException is handled here; any other exception propagates unchanged.
        handleContentUploadFailure(call, tokens, error)
    }
}

private suspend inline fun BaseFenbenixApi.handleContentUploadResponse(
    response: ApolloResponse<GetContentUploadUrl.Data>,
): GetContentUploadUrl.Data {
    // Checks run in order: transport exception, then GraphQL errors, then data. For example, an
    // HTTP 403 throws MAINTENANCE_MODE even if data is present.
    return response.exception?.let { error ->
        throw when (error) {
            is ApolloNetworkException -> {
                when {
                    // A network failure caused by SSLPeerUnverifiedException maps to
                    // SSL_PINNING_ERROR; every other network failure maps to NETWORK_FAIL.
                    error.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                    else -> FenbenixException.NETWORK_FAIL
                }
            }
            is ApolloHttpException -> {
                when (error.statusCode) {
                    403 -> FenbenixException.MAINTENANCE_MODE
                    else -> FenbenixException.API_FAIL
                }
            }
            else -> FenbenixException.API_FAIL
        }
    }?: response.errors.let { apiErrors ->
        when {
            // A null or empty error list yields null, so the chain falls through to the data
            // check.
            apiErrors.isNullOrEmpty() -> null
            else -> {
                throw FenbenixErrorParser.getFenbenixException(apiErrors)
            }
        }
    }?: response.data?.also {
        // Only a response with data switches maintenance mode off.
        maintenanceModeManager.setMaintenanceMode(false)
    }?: run {
        // A response with no exception, no errors and no data still fails.
        throw FenbenixException.API_FAIL
    }
}

private suspend inline fun BaseFenbenixApi.handleContentUploadFailure(
    call: ApolloCall<GetContentUploadUrl.Data>,
    tokens: TokensPair?,
    error: FenbenixException,
): GetContentUploadUrl.Data {
    var retry = false
    // Maintenance mode is set to true if any error is a maintenance error, and false otherwise.
    maintenanceModeManager.setMaintenanceMode(error.errors.any { it.isMaintenanceModeError() })
    // A maintenance or logout error stops the scan with retry false. An expired-token error sets
    // retry but keeps scanning, so a later one overrides it. For example, [expired, logout] clears
    // user data and does not retry.
    for (errorSave in error.errors) {
        when {
            errorSave.isMaintenanceModeError() -> {
                retry = false
                break
            }
            errorSave.isLogOutError() -> {
                NonFatalLogger.reporter?.invoke(
                    IllegalStateException(
                        "Logout error has been received while calling ${call.operation.name()}: $errorSave ",
                        error,
                    ),
                    emptyMap(),
                )
                localUserHelper.clearUserData(errorSave) // LOGOUT
                retry = false
                break
            }
            errorSave.isAuthTokenExpiredError() -> {
                retry = true
            }
            else -> Unit
        }
    }
    analyticsHelper.recordNonFatal(error)
    if (!retry) {
        throw error
    }
    // From here there are three outcomes: reuse a token another caller renewed, reuse one renewed
    // while waiting for the lock, or renew it here.
    val currentTokens = localUserHelper.getTokens()
    when {
        // another thread has already updated the token
        tokens?.token != currentTokens?.token -> Unit
        // another thread updated the token while this one waited for the lock
        run {
            // lock suspends until any running renewal releases the mutex; the token is then read
            // again.
            BaseFenbenixApi.updateTokenMutex.lock()
            localUserHelper.getTokens()?.token != currentTokens?.token
        } -> {
            BaseFenbenixApi.updateTokenMutex.unlock()
        }
        else -> {
            try {
                val tokensToRefresh = currentTokens ?: FenbenixException.LOGGED_OUT.let {
                    analyticsHelper.recordNonFatal(it)
                    throw it
                }
                try {
                    // NonCancellable lets the renewal finish even if the calling coroutine is
                    // cancelled while it holds the mutex.
                    withContext(NonCancellable) {
                        renewTokens(tokensToRefresh)
                    }
                } catch (updateError: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}.",
                            updateError,
                        ),
                        emptyMap(),
                    )
                    // Falls back to API_FAIL when the renewal error carries no errors.
                    localUserHelper.clearUserData(updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(updateError)
                    throw updateError
                }
            } finally {
                // Reached only while this call holds the lock, so the mutex is released even when
                // LOGGED_OUT is thrown.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }
    val newToken = localUserHelper.getTokens()?.token
    // The retry happens only with a non-blank token that differs from the first attempt's;
    // otherwise the original error is thrown.
    if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
        throw error
    }
    // The retry sends a copy of the call with the new Authorization header.
    val apolloRetryCall = call.copy()
    apolloRetryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
    return try {
        apolloRetryCall.execute().also {
            yield()
        }.let { response -> handleContentUploadResponse(response) }
    } catch (retryError: FenbenixException) {
        // This handling mirrors the first failure but never renews again, so an expired token here
        // fails instead of retrying a second time.
        maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })
        for (errorSave in retryError.errors) {
            when {
                errorSave.isMaintenanceModeError() -> break
                errorSave.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Logout error has been received while calling ${call.operation.name()}: $errorSave ",
                            retryError,
                        ),
                        emptyMap(),
                    )
                    localUserHelper.clearUserData(errorSave) // LOGOUT
                    break
                }
                else -> Unit
            }
        }
        analyticsHelper.recordNonFatal(retryError)
        throw retryError
    }
}
