package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.StartPayTransaction
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.BaseFenbenixApi.Companion.updateTokenMutex
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Runs the call with the stored access token, and on an expired-token error refreshes the tokens
 * or waits for a running refresh, then retries once.
 */
suspend fun BaseFenbenixApi.startTransactionCall(call: ApolloCall<StartPayTransaction.Data>): StartPayTransaction.Data {

    // Wait until a token update in progress has finished
    updateTokenMutex.withLock {
    }

    // Step 1: Get the current tokens
    val currentTokens = localUserHelper.getTokens()

    // Step 2: Attach the current access token to the request header
    val accessToken = currentTokens?.token
    // Without stored tokens the request is sent with no Authorization header.
    if (accessToken != null) {
        val headers = listOf(HttpHeader("Authorization", accessToken))
        call.httpHeaders(headers)
    }

    // Step 3: Attempt to execute the main operation
    return try {
        val response = call.execute()
        // yield throws if the coroutine was cancelled while the call ran, so no data is handled
        // for a cancelled caller.
        yield()
        extractData(response)
    } catch (fenbenixException: FenbenixException) {
        // Step 4: Handle FenbenixError, particularly AUTH_TOKEN_EXPIRED

        // Handle maintenance mode errors
        maintenanceModeManager.setMaintenanceMode(
            fenbenixException.errors.any { it.isMaintenanceModeError() }
        )
        // A maintenance or logout error stops the scan and cancels the retry, even if an
        // expired-token error came before it.
        var tokenExpired = false
        for (error in fenbenixException.errors) {
            if (error.isMaintenanceModeError()) {
                tokenExpired = false
                break
            }

            if (error.isLogOutError()) {
                val message = "Logout error has been received while calling ${call.operation.name()}: $error "
                val exception = IllegalStateException(message, fenbenixException)
                NonFatalLogger.reporter?.invoke(exception, emptyMap())
                localUserHelper.clearUserData(error)
                tokenExpired = false
                break
            }

            // Mark if auth token expired error is present
            if (error.isAuthTokenExpiredError()) {
                tokenExpired = true
            }
        }
        analyticsHelper.recordNonFatal(fenbenixException)

        if (!tokenExpired) throw fenbenixException

        val latestTokens = localUserHelper.getTokens()
        // A changed token means another caller refreshed it while this call was in flight, so no
        // second refresh is started.
        val didTokenChange = latestTokens?.token != currentTokens?.token

        // If tokens haven't changed, refresh them or wait for a running refresh
        if (!didTokenChange) {
            //  Handle token refresh logic
            updateTokenMutex.lock()

            // A changed token once the lock is held means another coroutine refreshed it while
            // this one waited; the lock is released and the refresh skipped.
            if (localUserHelper.getTokens()?.token != latestTokens?.token) {
                //new token refreshed. We can call it again
                updateTokenMutex.unlock()
            } else {
                //lock acquired. Start refreshing the token
                try {
                    if (latestTokens == null) {
                        throw FenbenixException.LOGGED_OUT.also {
                            analyticsHelper.recordNonFatal(it)
                        }
                    }
                    try {
                        // NonCancellable lets the refresh finish and store its tokens even if the
                        // calling coroutine is cancelled.
                        withContext(NonCancellable) {
                            renewTokens(latestTokens)
                        }
                    } catch (tokenException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${tokenException.firstErrorCode}.",
                                tokenException
                            ), emptyMap())
                        // If token refresh fails, log out user and throw exception
                        localUserHelper.clearUserData(tokenException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(tokenException)
                        throw tokenException
                    }
                } finally {
                    // Released in finally so that waiting callers are freed even when LOGGED_OUT
                    // or a refresh failure is thrown; otherwise they would suspend forever.
                    updateTokenMutex.unlock()

                }
            }
        }

        // Retry only with a non-blank token that differs from the one the failed request used;
        // otherwise the original error is rethrown.
        val updatedTokens = localUserHelper.getTokens()?.token
        // Step 6: Retry the original call if tokens were successfully refreshed
        if (updatedTokens.isNullOrBlank() || updatedTokens == currentTokens?.token) throw fenbenixException

        // The retry happens once; an expired token on this attempt is not refreshed again.
        try {
            val newCall = call.copy()
            newCall.httpHeaders(listOf(HttpHeader("Authorization", updatedTokens)))

            val response = newCall.execute()
            yield()
            extractData(response)
        } catch (retryException: FenbenixException) {
            // Handle maintenance mode errors
            maintenanceModeManager.setMaintenanceMode(
                retryException.errors.any { it.isMaintenanceModeError() }
            )
            for (error in retryException.errors) {
                if (error.isMaintenanceModeError()) break

                if (error.isLogOutError()) {
                    val message = "Logout error has been received while calling ${call.operation.name()}: $error "
                    val exception = IllegalStateException(message, retryException)
                    NonFatalLogger.reporter?.invoke(exception, emptyMap())
                    localUserHelper.clearUserData(error)
                    break
                }
            }
            analyticsHelper.recordNonFatal(retryException)
            throw retryException
        }
    }
}

private fun BaseFenbenixApi.extractData(response: ApolloResponse<StartPayTransaction.Data>): StartPayTransaction.Data {
    // Handle the response and errors
    response.exception?.let { exception ->
        when (exception) {
            is ApolloNetworkException -> {
                if (exception.cause is SSLPeerUnverifiedException) {
                    throw FenbenixException.SSL_PINNING_ERROR
                }
                throw FenbenixException.NETWORK_FAIL
            }
            is ApolloHttpException -> {
                // Only 403 maps to maintenance mode; other HTTP statuses become API_FAIL.
                if (exception.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    throw FenbenixException.MAINTENANCE_MODE  // Maintenance mode error code
                }
            }
        }
        throw FenbenixException.API_FAIL
    }

    // GraphQL errors win over any partial data in the same response.
    if (!response.errors.isNullOrEmpty()) {
        throw FenbenixErrorParser.getFenbenixException(response.errors!!)
    }

    // Handle if data is null
    val data = response.data ?: run {
        throw FenbenixException.API_FAIL
    }

    // Reset maintenance mode flag if everything is successful
    maintenanceModeManager.setMaintenanceMode(false)

    return data
}
