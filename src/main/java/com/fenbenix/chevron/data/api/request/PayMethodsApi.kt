package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetGiftCardNumbers
import com.fenbenix.chevron.data.MaintenanceModeManager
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

internal suspend fun BaseFenbenixApi.getGiftCardNumberCall(call: ApolloCall<GetGiftCardNumbers.Data>): GetGiftCardNumbers.Data {
    // Waits until a token update started by another call has finished
    BaseFenbenixApi.updateTokenMutex.withLock { }
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }
    return try {
        val response = call.execute()
        // yield() throws if the caller was cancelled while the request ran, so a cancelled call
        // does not go on to change maintenance mode.
        yield()
        response.handleGiftCardResponse(maintenanceModeManager)
    } catch (e: FenbenixException) {
        retryGiftCardCall(call, tokens, e)
    }
}

private fun ApolloResponse<GetGiftCardNumbers.Data>.handleGiftCardResponse(
    maintenanceModeManager: MaintenanceModeManager,
): GetGiftCardNumbers.Data {
    exception?.let {
        throw it.toFenbenixException()
    }

    val errors = errors.orEmpty()

    if (errors.isNotEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(errors)
    }

    val data = data ?: throw FenbenixException.API_FAIL

    // Any successful response clears maintenance mode.
    maintenanceModeManager.setMaintenanceMode(false)

    return data
}

private fun Throwable.toFenbenixException(): FenbenixException {
    return when {
        this is ApolloNetworkException -> {
            when (cause) {
                is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                else -> FenbenixException.NETWORK_FAIL
            }
        }
        // An HTTP 403 is treated as maintenance mode.
        this is ApolloHttpException && statusCode == 403 -> FenbenixException.MAINTENANCE_MODE
        else -> FenbenixException.API_FAIL
    }
}

/**
 * Handles a failed call and tells whether it may be repeated with a refreshed token.
 */
private suspend fun BaseFenbenixApi.handleGiftCardError(
    call: ApolloCall<GetGiftCardNumbers.Data>,
    e: FenbenixException,
    allowRetry: Boolean,
): Boolean {
    val isMaintenanceMode = e.errors.any { it.isMaintenanceModeError() }

    // This also clears maintenance mode when no maintenance error is present.
    maintenanceModeManager.setMaintenanceMode(isMaintenanceMode)

    var shouldRetry = false
    for (error in e.errors) {
        when {
            // A maintenance error stops the scan and cancels any retry set by an earlier
            // expired-token error.
            error.isMaintenanceModeError() -> {
                shouldRetry = false
                break
            }
            error.isLogOutError() -> {
                val message = "Logout error has been received while calling ${call.operation}: $error "
                NonFatalLogger.logException(IllegalStateException(message, e))
                localUserHelper.clearUserData(error = error)
                shouldRetry = false
                break
            }
            allowRetry && error.isAuthTokenExpiredError() -> shouldRetry = true
        }
    }

    analyticsHelper.logException(e)

    return shouldRetry
}

/**
 * Refreshes the auth token when no other call has done so yet and repeats the call with the new token.
 */
private suspend fun BaseFenbenixApi.retryGiftCardCall(
    call: ApolloCall<GetGiftCardNumbers.Data>,
    tokens: TokensPair?,
    e: FenbenixException,
): GetGiftCardNumbers.Data {
    if (!handleGiftCardError(call, e, allowRetry = true)) {
        throw e
    }

    val currentTokens = localUserHelper.getTokens()
    // An unchanged token means no other call has refreshed it since this call read it; otherwise
    // the refresh is skipped and the stored token is used.
    if (tokens?.token == currentTokens?.token) {
        // Only the caller that gets the lock refreshes; the others wait for it to finish.
        if (!BaseFenbenixApi.updateTokenMutex.tryLock()) {
            // Another call is updating the token already
            BaseFenbenixApi.updateTokenMutex.withLock { }
        } else {
            try {
                if (currentTokens == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.logException(loggedOut)
                    throw loggedOut
                }
                try {
                    // The refresh runs even if this caller is cancelled, because waiting calls
                    // rely on its result.
                    withContext(NonCancellable) { updateToken(currentTokens) }
                } catch (updateError: FenbenixException) {
                    val message = "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}."
                    NonFatalLogger.logException(IllegalStateException(message, updateError))
                    localUserHelper.clearUserData(error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.logException(updateError)
                    throw updateError
                }
            } finally {
                // Unlocking in finally also covers the logged-out and failed-refresh paths, so
                // waiting calls are not blocked forever.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        }
    }

    val newToken = localUserHelper.getTokens()?.token
    // A missing or unchanged token means the refresh failed or never happened, so the original
    // error is rethrown.
    if (newToken.isNullOrBlank() || newToken == tokens?.token) {
        throw e
    }

    val retryCall = call.copy()
    retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
    return try {
        val response = retryCall.execute()
        yield()
        response.handleGiftCardResponse(maintenanceModeManager)
    } catch (retryError: FenbenixException) {
        // allowRetry = false limits this to one retry, while logout and maintenance errors are
        // still handled.
        handleGiftCardError(call, retryError, allowRetry = false)
        throw retryError
    }
}
