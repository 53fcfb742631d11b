/*
 * Runs the GetSweepstakes GraphQL call with the stored auth token and turns each Apollo response
 * into data or a FenbenixException. callApiGetSweepstakes waits on the shared updateTokenMutex and
 * then sends the request. On failure it sets maintenance mode and clears user data on logout
 * errors. On an expired-token error it renews tokens under the mutex and retries once with a
 * copied call. handleSweepstakesResponse maps transport errors, GraphQL errors and missing data to
 * exceptions, and clears maintenance mode on success.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.fenbenix.chevron.GetSweepstakes
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.utils.NonFatalLogger
import java.net.HttpURLConnection
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import javax.net.ssl.SSLPeerUnverifiedException

@Suppress("NestedBlockDepth")
internal suspend fun BaseFenbenixApi.callApiGetSweepstakes(call: ApolloCall<GetSweepstakes.Data>): GetSweepstakes.Data {
    // Waits until a token update that is in progress has finished.
    BaseFenbenixApi.updateTokenMutex.withLock { }

    // The token is read before the request so that it can later be compared, showing whether
    // another call renewed it in the meantime.
    val tokens = localUserHelper.getTokens()

    // With no stored token, the request is sent without an Authorization header.
    tokens?.token?.let { call.httpHeaders(listOf(HttpHeader("Authorization", it))) }

    try {
        return handleSweepstakesResponse(call.execute())
    } catch (e: FenbenixException) {
        // The flag is set to false when no returned error is a maintenance error.
        maintenanceModeManager.setMaintenanceMode(e.errors.any { it.isMaintenanceModeError() })

        var shouldUpdateToken = false
        // A maintenance or logout error stops the loop and cancels any refresh flagged earlier.
        // For example, errors [expired, logout] clear the user data and rethrow without renewing.
        for (error in e.errors) {
            if (error.isMaintenanceModeError()) {
                shouldUpdateToken = false
                break
            }
            if (error.isLogOutError()) {
                val message = "Logout error has been received while calling ${
                    call.operation.name()
                }: $error "
                NonFatalLogger.reporter?.invoke(IllegalStateException(message, e), emptyMap())
                localUserHelper.clearUserData(error = error)
                shouldUpdateToken = false
                break
            }
            if (error.isAuthTokenExpiredError()) {
                shouldUpdateToken = true
            }
        }

        // The error is recorded both when it is rethrown and when a refresh follows.
        analyticsHelper.recordNonFatal(e)

        if (!shouldUpdateToken) {
            throw e
        }

        val refreshedTokens = localUserHelper.getTokens()

        // The token has not been changed by another call yet, so it has to be updated here.
        if (tokens?.token == refreshedTokens?.token) {
            // Only the caller that gets the lock while the token is unchanged refreshes; the others
            // suspend on the mutex until that refresh ends, then read the new token below.
            BaseFenbenixApi.updateTokenMutex.lock()
            // This is checked again after the lock is held, because the token may have changed
            // while this call waited.
            if (localUserHelper.getTokens()?.token != refreshedTokens?.token) {
                // Another call updated the token while this one waited for the lock.
                BaseFenbenixApi.updateTokenMutex.unlock()
            } else {
                try {
                    // With no stored tokens there is nothing to renew; the finally block still
                    // releases the mutex.
                    if (refreshedTokens == null) {
                        val loggedOutException = FenbenixException.LOGGED_OUT
                        analyticsHelper.recordNonFatal(loggedOutException)
                        throw loggedOutException
                    }
                    try {
                        // NonCancellable lets the renewal run to its end even if the calling
                        // coroutine is cancelled.
                        withContext(NonCancellable) { renewTokens(refreshedTokens) }
                    } catch (updateError: FenbenixException) {
                        val message = "Update token has failed. Logging out. Error code ${updateError.firstErrorCode}."
                        NonFatalLogger.reporter?.invoke(IllegalStateException(message, updateError), emptyMap())
                        localUserHelper.clearUserData(
                            error = updateError.errors.firstOrNull() ?: FenbenixError.API_FAIL,
                        )
                        analyticsHelper.recordNonFatal(updateError)
                        throw updateError
                    }
                } finally {
                    BaseFenbenixApi.updateTokenMutex.unlock()
                }
            }
        }

        val newToken = localUserHelper.getTokens()?.token
        // A retry happens only when a new, non-blank token differs from the one that failed;
        // otherwise the original exception is thrown.
        if (newToken == null || newToken.isBlank() || newToken == tokens?.token) {
            throw e
        }

        // Retries once with the updated token.
        val retryCall = call.copy()
        retryCall.httpHeaders(listOf(HttpHeader("Authorization", newToken)))
        try {
            return handleSweepstakesResponse(retryCall.execute())
        } catch (retryError: FenbenixException) {
            maintenanceModeManager.setMaintenanceMode(retryError.errors.any { it.isMaintenanceModeError() })

            // On the retry only logout errors are handled, and no second token refresh is
            // attempted.
            for (error in retryError.errors) {
                if (error.isMaintenanceModeError()) {
                    break
                }
                if (error.isLogOutError()) {
                    val message = "Logout error has been received while calling ${
                        call.operation.name()
                    }: $error "
                    NonFatalLogger.reporter?.invoke(IllegalStateException(message, retryError), emptyMap())
                    localUserHelper.clearUserData(error = error)
                    break
                }
            }

            analyticsHelper.recordNonFatal(retryError)
            throw retryError
        }
    }
}

private suspend fun BaseFenbenixApi.handleSweepstakesResponse(response: ApolloResponse<GetSweepstakes.Data>): GetSweepstakes.Data {
    // Yielding lets a pending cancellation take effect before the response is processed.
    yield()

    response.exception?.let { ex ->
        throw when {
            // This check comes before the general network case, since an SSL failure is also an
            // ApolloNetworkException.
            ex is ApolloNetworkException && ex.cause is SSLPeerUnverifiedException -> {
                FenbenixException.SSL_PINNING_ERROR
            }
            ex is ApolloNetworkException -> {
                FenbenixException.NETWORK_FAIL
            }
            // Only HTTP 403 maps to maintenance mode; other status codes fall through to API_FAIL.
            ex is ApolloHttpException && ex.statusCode == HttpURLConnection.HTTP_FORBIDDEN -> {
                // handle maintenance mode
                FenbenixException.MAINTENANCE_MODE
            }
            else -> {
                FenbenixException.API_FAIL
            }
        }
    }

    // An empty error list is treated the same as no errors.
    response.errors?.takeIf { it.isNotEmpty() }?.let {
        throw FenbenixErrorParser.getFenbenixException(it)
    }

    // A response with neither errors nor data fails with API_FAIL, and maintenance mode is reset
    // only when data arrives.
    return response.data?.also {
        maintenanceModeManager.setMaintenanceMode(false)
    } ?: run {
        throw FenbenixException.API_FAIL
    }
}
