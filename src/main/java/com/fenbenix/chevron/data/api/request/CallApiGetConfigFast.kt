/*
 * Runs a GetConfigFast Apollo call with the stored auth token and turns transport failures,
 * GraphQL errors and missing data into a FenbenixException. Each failure goes to handleFailure. It
 * sets maintenance mode from the errors, clears user data on a logout error, and asks for a retry
 * only when an expired-token error comes with no maintenance or logout error. Before retrying, the
 * token is renewed under the shared updateTokenMutex, unless another caller has already replaced
 * it. The call is then copied and sent once more with the newest token.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetConfigFast
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun BaseFenbenixApi.callApiGetConfigFast(call: ApolloCall<GetConfigFast.Data>): GetConfigFast.Data {
    // Waits until a token refresh running elsewhere has finished.
    BaseFenbenixApi.updateTokenMutex.withLock {}

    // These tokens are the baseline that is compared after a failure to tell whether another
    // caller has already replaced the token.
    val tokens = localUserHelper.getTokens()
    tokens?.token?.let { token ->
        call.httpHeaders(listOf(HttpHeader("Authorization", token)))
    }

    suspend fun readResponse(
        current: ApolloCall<GetConfigFast.Data>,
    ): GetConfigFast.Data {
        val response = current.execute()
        // Gives cancellation a chance to take effect after the network round trip, before the
        // response is used.
        yield()

        response.exception?.let { error ->
            val exception = when {
                // The SSL check must come before the generic network case, or pinning failures
                // would be reported as NETWORK_FAIL.
                error is ApolloNetworkException && error.cause is SSLPeerUnverifiedException -> FenbenixException.SSL_PINNING_ERROR
                error is ApolloNetworkException -> FenbenixException.NETWORK_FAIL
                error is ApolloHttpException && error.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> FenbenixException.MAINTENANCE_MODE
                else -> FenbenixException.API_FAIL
            }

            throw exception
        }

        // An empty error list counts as success and falls through to the data check.
        response.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
            throw FenbenixErrorParser.getFenbenixException(errors)
        }

        val data = response.data ?: throw FenbenixException.API_FAIL
        // Any successful response clears maintenance mode.
        maintenanceModeManager.setMaintenanceMode(false)
        return data
    }

    suspend fun handleFailure(exception: FenbenixException): Boolean {
        val isMaintenanceMode = exception.errors.any { it.isMaintenanceModeError() }
        // Maintenance mode is set before the loop, so it is updated even when a logout error ends
        // the loop first.
        val errors = run { maintenanceModeManager.setMaintenanceMode(isMaintenanceMode); exception.errors.iterator() }
        var shouldRetry = false
        while (errors.hasNext()) {
            val error = errors.next()
            when {
                // Breaking overrides any earlier expired-token match: for errors [expired,
                // maintenance], shouldRetry ends up false.
                error.isMaintenanceModeError() -> {
                    shouldRetry = false
                    break
                }
                error.isLogOutError() -> {
                    NonFatalLogger.reporter?.invoke(IllegalStateException(
                            StringBuilder("Logout error has been received while calling ").append(call.operation.name()).append(": ").append(error.code).append(' ').append(error.beMsg).toString(),
                            exception,
                        ), emptyMap())
                    localUserHelper.clearUserData(error)
                    shouldRetry = false
                    break
                }
                error.isAuthTokenExpiredError() -> {
                    shouldRetry = true
                }
            }
        }

        analyticsHelper.recordNonFatal(exception)
        return shouldRetry
    }

    return try {
        readResponse(call)
    } catch (firstException: FenbenixException) {
        if (!handleFailure(firstException)) {
            throw firstException
        }

        val currentTokens = localUserHelper.getTokens()
        // Refreshes the token only if nobody has replaced it since this call started.
        if (tokens?.token == currentTokens?.token) {
            val mutex = BaseFenbenixApi.updateTokenMutex
            // Waits for the lock; when another caller has replaced the token meanwhile, this one
            // reuses its token instead of refreshing again.
            mutex.lock()
            // Checked again after taking the lock, because a caller holding it may have renewed
            // the token meanwhile.
            if (localUserHelper.getTokens()?.token != tokens?.token) {
                mutex.unlock()
            } else {
                try {
                    // A null token record can only pass the equality check when no token existed
                    // at the start, so there is nothing to renew.
                    if (currentTokens == null) {
                        val loggedOut = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOut)
                        throw loggedOut
                    }
                    try {
                        // Renewal runs to completion even if the calling coroutine is cancelled.
                        withContext(NonCancellable) {
                            renewTokens(currentTokens)
                        }
                    } catch (updateException: FenbenixException) {
                        NonFatalLogger.reporter?.invoke(IllegalStateException(
                                "Update token has failed. Logging out. Error code ${updateException.firstErrorCode}.",
                                updateException,
                            ), emptyMap())
                        // When the exception carries no errors, API_FAIL is passed instead.
                        localUserHelper.clearUserData(updateException.errors.firstOrNull() ?: FenbenixError.API_FAIL)
                        analyticsHelper.recordNonFatal(updateException)
                        throw updateException
                    }
                } finally {
                    // Releases the lock both on success and when renewal or the logout path
                    // throws.
                    mutex.unlock()
                }
            }
        }

        val latestToken = localUserHelper.getTokens()?.token
        // With no usable new token, the first failure is rethrown rather than retrying with the
        // same credentials.
        if (latestToken.isNullOrBlank() || latestToken == tokens?.token) {
            throw firstException
        }

        val retryCall = call.copy().apply {
            httpHeaders(listOf(HttpHeader("Authorization", latestToken)))
        }
        try {
            readResponse(retryCall)
        } catch (retryException: FenbenixException) {
            // The result is ignored, so only its side effects run. There is no second retry.
            handleFailure(retryException)
            throw retryException
        }
    }
}
