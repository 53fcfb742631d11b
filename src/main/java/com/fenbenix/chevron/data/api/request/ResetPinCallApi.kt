/*
 * Runs a ResetPin call with the stored access token and, when the server reports an expired token,
 * renews the tokens at most once and repeats the call once. The public resetPinCallApi waits on
 * the shared updateTokenMutex, sets the Authorization header and maps failures through
 * handleResponse into a FenbenixException. applyErrors then updates maintenance mode, clears user
 * data on a logout error and decides whether a retry is allowed. Under the mutex, only a caller
 * that still sees the failed token runs renewTokens, and the others reuse the saved result. The
 * internal overload sends UpdateToken and saves the renewed pair.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.UpdateToken
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.type.RenewAuthTokensInput
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.yield
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.fenbenix.chevron.ResetPin
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.utils.currentBrand
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Exchanges the current token pair for a renewed one via UpdateToken. Returns normally only after
 * the new pair is saved; every other path throws a FenbenixException.
 */
internal suspend fun BaseFenbenixApi.resetPinCallApi(currentTokens: TokensPair) {
    // The mutation sends both the access and the refresh token of the pair passed in; the stored
    // pair is only written, and only on success.
    val response = apolloClient.mutation(
        UpdateToken(
            input = RenewAuthTokensInput(
                accessToken = currentTokens.token,
                refreshToken = currentTokens.refreshToken,
            ),
        ),
    ).execute()
    yield() // always check for coroutine cancellation before processing response from api
    when {
        response.exception != null -> {
            ApiMiscUtils.apolloExceptionCause(
                UpdateToken.Data::class.java,
                response.exception!!
            )?.localizedMessage?.let { error ->
            }
            when {

                // Network failures are split by cause: an SSLPeerUnverifiedException becomes
                // SSL_PINNING_ERROR and any other cause becomes NETWORK_FAIL.
                response.exception is ApolloNetworkException -> {
                    if ((response.exception as ApolloNetworkException).cause is SSLPeerUnverifiedException) {
                        throw FenbenixException.SSL_PINNING_ERROR
                    }
                    throw FenbenixException.NETWORK_FAIL
                }
                // An HTTP 403 is read as maintenance mode; every other transport or HTTP error
                // ends as API_FAIL.
                response.exception is ApolloHttpException && (response.exception as ApolloHttpException).statusCode == HttpURLConnection.HTTP_FORBIDDEN -> throw FenbenixException.MAINTENANCE_MODE
                else -> throw FenbenixException.API_FAIL
            }
        }
        // GraphQL errors are checked only when there is no transport exception, and the parser
        // turns the whole list into one FenbenixException.
        response.errors != null && response.errors?.isNotEmpty() == true -> {

            val error = FenbenixErrorParser.getFenbenixException(response.errors!!)

            throw error
        }
        else -> {
            val data = response.data
            if (data == null) {
                throw FenbenixException.API_FAIL
            }

            else {

                // Data without renewAuthTokens counts as a failed renewal, not as a no-op.
                data.renewAuthTokens?.let {
                    localUserHelper.saveTokens(
                        TokensPair(
                            token = it.authTokenContainer.accessToken,
                            refreshToken = it.authTokenContainer.refreshToken,
                        ),
                    )
                } ?: run {
                    // no renewed tokens: report it and clear user data, so that user gets logged out
                    NonFatalLogger.reporter?.invoke(IllegalStateException("ERROR! UpdateTokenMutation returned null. Logging out."), emptyMap())
                    localUserHelper.clearUserData()
                    // API_FAIL is thrown after the clear, so the caller sees a failure although
                    // user data is already gone.
                    throw FenbenixException.API_FAIL
                }

            }
        }
    }
}

suspend fun BaseFenbenixApi.resetPinCallApi(call: ApolloCall<ResetPin.Data>):ResetPin.Data{
    // waits until a token update running elsewhere has finished
    BaseFenbenixApi.updateTokenMutex.withLock {
        // withLock is used only to wait for the mutex; the value read inside is discarded.
        currentBrand
    }
    // tokenAtStart is kept to tell later whether another caller replaced the token; if it is null
    // the call goes out without an Authorization header.
    val tokenAtStart = localUserHelper.getTokens()
    tokenAtStart?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    // Success returns straight from inside the try; only FenbenixException is caught, so other
    // exceptions propagate without a retry.
    val exception =try {
        val response = call.execute()
        yield()
        return handleResponse(response)
    } catch (exception: FenbenixException) {
        exception
    }

    // applyErrors runs first, so maintenance mode and logout handling take effect even when no
    // retry follows.
    val shouldRetry = applyErrors(call, exception)

    analyticsHelper.recordNonFatal(exception)

    if (!shouldRetry) {
        throw exception
    }

    // Example: calls A and B both start with token T and fail; A locks, still sees T, renews to T2
    // and unlocks; B then locks, sees T2 in the recheck, unlocks and retries with T2.
    val tokenAtFailure = localUserHelper.getTokens()
    // only update the token if nobody replaced it since the call was made
    if (tokenAtFailure?.token == tokenAtStart?.token) {
        // Only the caller that gets the lock while the token is unchanged refreshes it; concurrent
        // callers that fail with the same token wait for the lock and then reuse the result.
        BaseFenbenixApi.updateTokenMutex.lock()
        // The token is read again after lock() because it may have changed while this caller was
        // suspended waiting.
        if (localUserHelper.getTokens()?.token == tokenAtFailure?.token) {
            try {
                // A null pair here means nothing is stored to renew, so the caller gets
                // LOGGED_OUT.
                if (tokenAtFailure == null) {
                    val loggedOut = FenbenixException.LOGGED_OUT
                    analyticsHelper.recordNonFatal(loggedOut)
                    throw loggedOut
                }
                try {
                    // NonCancellable lets renewTokens run to completion even if the calling
                    // coroutine is cancelled meanwhile.
                    withContext(NonCancellable) {
                        renewTokens(tokenAtFailure)
                    }
                } catch (updateException: FenbenixException) {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Update token has failed. Logging out. Error code " + updateException.firstErrorCode + ".",
                            updateException
                        ),
                        emptyMap()
                    )
                    // A failed renewal logs the user out with its first error, or API_FAIL when it
                    // carries none, and the renewal error replaces the original one.
                    localUserHelper.clearUserData(updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                    analyticsHelper.recordNonFatal(updateException)
                    throw updateException
                }
            } finally {
                // finally releases the mutex on every exit, including the LOGGED_OUT throw, so
                // waiting callers can continue.
                BaseFenbenixApi.updateTokenMutex.unlock()
            }
        } else {
            // another call updated the token while this one waited for the lock
            BaseFenbenixApi.updateTokenMutex.unlock()
        }
    }

    // A retry needs a non-blank token that differs from the one first sent; otherwise the original
    // failure is rethrown.
    val newToken = localUserHelper.getTokens()?.token
    if (newToken.isNullOrBlank() || newToken == tokenAtStart?.token) {
        throw exception
    }

    try {
        // The retry runs on a copy of the call with the new header, leaving the first call as it
        // was.
        val newCall = call.copy().apply {
            httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        }
        val responseRetry = newCall.execute()
        yield()
        return handleResponse(responseRetry)
    } catch (retryException: FenbenixException) {
        // The retry is never repeated: applyErrors runs only for its side effects and its result
        // is ignored.
        applyErrors(call, retryException)
        analyticsHelper.recordNonFatal(retryException)
        throw retryException
    }
}

/**
 * Updates the maintenance mode, logs the user out on a logout error and
 * returns whether the call may be retried with an updated token.
 */
private suspend fun BaseFenbenixApi.applyErrors(call: ApolloCall<ResetPin.Data>, exception: FenbenixException): Boolean {
    // Maintenance mode is set to true if any error is a maintenance error and to false otherwise,
    // before the loop looks at each error.
    maintenanceModeManager.setMaintenanceMode(exception.errors.any { it.isMaintenanceModeError() })
    var shouldRetry = false
    // Order matters: the first maintenance or logout error stops the loop and forbids a retry,
    // even after an expired-token error. For example, [expired, logout] clears user data and
    // returns false.
    for (error in exception.errors) {
        if (error.isMaintenanceModeError()) {
            shouldRetry = false
            break
        }
        if (error.isLogOutError()) {
            NonFatalLogger.reporter?.invoke(
                IllegalStateException(
                    "Logout error has been received while calling " + call.operation + ": " + error + ' ',
                    exception
                ),
                emptyMap()
            )
            localUserHelper.clearUserData(error)
            shouldRetry = false
            break
        }
        if (error.isAuthTokenExpiredError()) {
            shouldRetry = true
        }
    }
    return shouldRetry
}

/**
 * Checks the transport exception, then GraphQL errors, then missing data, and returns data only
 * when all three pass.
 */
private fun BaseFenbenixApi.handleResponse(response: ApolloResponse<ResetPin.Data>): ResetPin.Data {
    if (response.exception != null) {
        val exception = response.exception!!
        throw when {
            exception is ApolloNetworkException && exception.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
            exception is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
            exception is ApolloHttpException && exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
            else -> FenbenixException.API_FAIL
        }
    } else if (!response.errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(response.errors!!)
    } else if (response.data == null) {
        throw FenbenixException.API_FAIL
    } else {
        // Only a successful response resets maintenance mode, so a failure leaves the flag as
        // applyErrors set it.
        maintenanceModeManager.setMaintenanceMode(false)
        return response.data!!
    }
}
